/*
 * Intent action and extra keys. CalmeniaRecognitionService.onStartCommand reads the
 * permission-agree extra.
 */
package ua.calmenia.service

const val BROADCAST = "ua.calmenia.android.action.broadcast.ads"
const val ECHO_TAG_PERMISION_AGREE = "extra:galravia:permision_agree"

package ua.calmenia.ui.content.hotline

/**
 * These are internal, so they are visible across this module, not only in this file.
 */
internal const val REQUEST_CODE = 123
internal const val ONE_SERTIFICATE_POINTS = 500

/*
 * Handles the broadcast from the foreground notification's end image. It asks the recognition SDK
 * to run the stop-offers-recognition action on CalmeniaRecognitionService and ignores the received
 * intent's contents.
 */
package ua.calmenia.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.galravia.sdk.GalraviaRecognition
import net.galravia.sdk.recognition.RecognitionService

class DismissNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        GalraviaRecognition.MANAGER.executeRecognitionService(
            context,
            RecognitionService.Action.STOP_OFFERS_RECOGNITION,
            CalmeniaRecognitionService::class.java
        )
    }
}

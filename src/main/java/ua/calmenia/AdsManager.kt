/*
 * Decides which sponsor banners a program shows by reading only the banner fields of a
 * FullProgram. Both functions sit in the companion object, so callers can use them without
 * creating an AdsManager.
 */
package ua.calmenia

import android.content.Context

import kotlin.Pair

import ua.calmenia.api.models.show.FullProgram

class AdsManager(val context: Context, val program: FullProgram) {

    companion object {
        /**
         * True only when the general DFP banner is set and none of the news, poll or comments DFP
         * banners is set. For example, general "a" with poll "b" gives false. Null and "" both
         * count as unset.
         */
        fun checkAddAsd(program: FullProgram) = (
                program.dfpBannerAndroid != null && program.dfpBannerAndroid != ""
                        && !(program.dfpBannerAndroidNews != null && program.dfpBannerAndroidNews != ""
                        || program.dfpBannerAndroidPoll != null && program.dfpBannerAndroidPoll != ""
                        || program.dfpBannerAndroidComments != null && program.dfpBannerAndroidComments != ""
                        )
                )

        /**
         * Maps a screen key to its banner and link pair. Any other key, including a case variant
         * such as "News", yields null, and either half of a returned pair may itself be null.
         */
        fun getBannerLink(program: FullProgram, type: String): Pair<String?, String?>? {
            return when (type) {
                "news" -> program.newsBannerAndroid to program.newsBannerLinkAndroid
                "vote" -> program.pollingBannerAndroid to program.pollingBannerLinkAndroid
                "comments" -> program.discussionBannerAndroid to program.discussionBannerLinkAndroid
                "rating" -> program.tournamentTableBannerAndroid to program.tournamentTableBannerLinkAndroid
                "judge" -> program.votingBannerAndroid to program.votingBannerLinkAndroid
                else -> null
            }
        }
    }
}

/*
 * Builds the three CommentItem entries, choosing their drawables by the app language code. A when
 * over the code picks three drawable ids in a fixed order, and that order decides which fixed
 * string-resource triplet (motivation, recording, insight) gets which drawable. Nothing is stored
 * between calls, so each call rebuilds the list from the current language.
 */
package app.comment

import com.lanleno.utils.AppUtils
import moodtracker.selfcare.habittracker.mentalhealth.R


class PremiumCommentProvider {
    /**
     * Created on the first read of this property and then kept, so later reads on the same
     * provider return that one object.
     */
    val lazyInstance: PremiumCommentProvider by lazy { PremiumCommentProvider() }

    /**
     * Returns lazyInstance, so it shares that property's one-time creation.
     */
    val instance: PremiumCommentProvider
        get() {
            return lazyInstance
        }

    /**
     * Returns a new list of exactly three items on each call, reading the language at call time.
     */
    fun buildComments(): java.util.ArrayList<CommentItem> {
        // The compiler requires every when branch, else included, to assign all three of these
        // exactly once.
        val id1: Int
        val id2: Int
        val id3: Int
        val drawId = java.util.ArrayList<Int>()
        val lang = AppUtils.getAppLanguageCode()

        val iconWhiteWoman1 = R.drawable.pro_fo_comment_white_woman1
        val iconWhiteWoman2 = R.drawable.pro_fo_comment_white_woman2
        val iconWhiteMan1 = R.drawable.pro_fo_comment_white_man1
        val iconBlackWoman1 = R.drawable.pro_fo_comment_black_woman1
        val iconBlackWoman2 = R.drawable.pro_fo_comment_black_woman2
        val iconIndiaMan1 = R.drawable.pro_fo_comment_india_man1
        val iconIndiaWoman1 = R.drawable.pro_fo_comment_india_woman1
        val iconIndiaWoman2 = R.drawable.pro_fo_comment_india_woman2
        val iconJapanKoreaMan1 = R.drawable.pro_fo_comment_japan_korea_man1
        val iconJapanKoreaWoman1 = R.drawable.pro_fo_comment_japan_korea_woman1
        val iconJapanKoreaWoman2 = R.drawable.pro_fo_comment_japan_korea_woman2
        val iconLatinMan1 = R.drawable.pro_fo_comment_latin_man1
        val iconLatinWoman1 = R.drawable.pro_fo_comment_latin_woman1
        val iconLatinWoman2 = R.drawable.pro_fo_comment_latin_woman2
        val iconSeasianMan1 = R.drawable.pro_fo_comment_southeast_asian_man1
        val iconSeasianWoman1 = R.drawable.pro_fo_comment_southeast_asian_woman1
        val iconSeasianWoman2 = R.drawable.pro_fo_comment_southeast_asian_woman2

        // Codes are compared as exact strings, so any code not listed, or written in another case
        // or form, takes the else branch.
        when (lang) {
            "fr", "de" -> {
                id1  = iconWhiteMan1
                id2 = iconWhiteWoman1
                id3 = iconWhiteWoman2
            }

            "vt" -> {
                // The "vt", "ms", "th" and "fil" branches assign the same southeast_asian triple
                // in the same order.
                id1 = iconSeasianWoman1
                id2 = iconSeasianMan1
                id3 = iconSeasianWoman2
            }

            "ms" -> {
                id1 = iconSeasianWoman1
                id2 = iconSeasianMan1
                id3 = iconSeasianWoman2
            }

            "th" -> {
                id1 = iconSeasianWoman1
                id2 = iconSeasianMan1
                id3 = iconSeasianWoman2
            }

            "es" -> {
                id1 = iconWhiteWoman1
                id2 = iconBlackWoman1
                id3 = iconWhiteMan1
            }

            "fil" -> {
                id1 = iconSeasianWoman1
                id2 = iconSeasianMan1
                id3 = iconSeasianWoman2
            }

            "in" -> {
                id1 = iconIndiaWoman1
                id2 = iconIndiaMan1
                id3 = iconIndiaWoman2
            }

            "ja" -> {
                id1  = iconJapanKoreaMan1
                id2 = iconJapanKoreaWoman1
                id3 = iconJapanKoreaWoman2
            }

            "ko", "zh_cn", "zh_tw" -> {
                // The Korean and both Chinese codes share one order, which differs from "ja" where
                // the man drawable comes first.
                id1 = iconJapanKoreaWoman1
                id2 = iconJapanKoreaWoman2
                id3 = iconJapanKoreaMan1
            }

            "it" -> {

                id1 = iconLatinWoman1
                id2 = iconLatinMan1
                id3 = iconLatinWoman2
            }

            "en" -> {
                id1 = iconBlackWoman2
                id2 = iconWhiteMan1
                id3 = iconBlackWoman1
            }

            else -> {
                // Fallback order; for example a code such as "pt" gets white_woman1, white_man1,
                // white_woman2.
                id1 = iconWhiteWoman1
                id2 = iconWhiteMan1
                id3 = iconWhiteWoman2
            }
        }
        // Insertion order sets the indexes 0 to 2 used below, so swapping these adds swaps the
        // drawables between the items.
        drawId.add(id1)
        drawId.add(id2)
        drawId.add(id3)
        val items = java.util.ArrayList<CommentItem>()
        // Index 0 pairs with the motivation strings; for example with "en" the first item uses
        // black_woman2.
        items.add(CommentItem(drawId[0], R.string.premium_first_open_comment_motivation_username, R.string.premium_first_open_comment_motivation_title, R.string.premium_first_open_comment_motivation_content))
        items.add(CommentItem(drawId[1], R.string.premium_first_open_comment_recording_username, R.string.premium_first_open_comment_recording_title, R.string.premium_first_open_comment_recording_content))
        items.add(CommentItem(drawId[2], R.string.premium_first_open_comment_insight_username, R.string.premium_first_open_comment_insight_title, R.string.premium_first_open_comment_insight_content))
        return items
    }
}

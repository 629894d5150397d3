package ua.calmenia.utils

import android.content.Context
import android.content.Intent
import android.util.Patterns

import ua.calmenia.ui.userprofile.TermsActivity

/**
 * Opens the terms screen with the text stored under the given key, e.g. "hotline_rules".
 */
fun getTerms(context: Context, key: String) {
    val intent = Intent(context, TermsActivity::class.java)
    intent.putExtra(TermsActivity.BUNDLE_KEY, key)
    context.startActivity(intent)
}

/**
 * Ukrainian (and the few Russian-only) Cyrillic letters in Latin script, after the Ukrainian
 * national transliteration. Soft and hard signs and the apostrophe are dropped.
 */
private val CYRILLIC_TO_LATIN = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "h", 'ґ' to "g", 'д' to "d", 'е' to "e",
        'є' to "ie", 'ж' to "zh", 'з' to "z", 'и' to "y", 'і' to "i", 'ї' to "i", 'й' to "i",
        'к' to "k", 'л' to "l", 'м' to "m", 'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r",
        'с' to "s", 'т' to "t", 'у' to "u", 'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch",
        'ш' to "sh", 'щ' to "shch", 'ь' to "", 'ю' to "iu", 'я' to "ia", 'ы' to "y", 'э' to "e",
        'ъ' to "", 'ё' to "e", '\'' to "", '’' to "", 'ʼ' to ""
)

/**
 * Turns a program name into a name usable in analytics events: Cyrillic letters become Latin,
 * keeping their case, and anything other than a Latin letter, digit or underscore becomes "_".
 * For example "Х-Фактор 8" gives "Kh_Faktor_8".
 */
fun calmeniaTransliterate(text: String): String {
    val result = StringBuilder()
    for (char in text) {
        val latin = CYRILLIC_TO_LATIN[char.toLowerCase()]
        when {
            latin == null -> result.append(if (char in 'a'..'z' || char in 'A'..'Z' || char in '0'..'9' || char == '_') char else '_')
            char.isUpperCase() -> result.append(latin.capitalize())
            else -> result.append(latin)
        }
    }
    return result.toString()
}

/**
 * True for a well-formed e-mail address such as "name@example.com".
 */
fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/*
 * Builds the fixed list of languages once, in the static initializer. languages keeps insertion
 * order, and the two parallel arrays mirror that order shifted by one, with slot 0 reserved for no
 * translation. MainFragment saves isoCodes[position] as the translate setting, turns the saved
 * code back into a position with indexOf, and shows languageNames at that position.
 */
package app.core;

import com.daltalor.android.CaptionApp;
import com.daltalor.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageTable {
  /**
   * Keyed by locale tag. MainFragment.onResume looks up the recognition language here to show its
   * name. Being a LinkedHashMap, it is iterated below in put order.
   */
  public static Map<String, LabelPair> languages = new LinkedHashMap<>();
  public static String[] languageNames;
  public static String[] isoCodes;

  static {
    languages.put("en", new LabelPair("en", "en", "", "English"));
    languages.put("ar", new LabelPair("ar", "ar", "", "العربية"));
    languages.put("de-DE", new LabelPair("de-DE", "de", "DE", "Deutsch (Deutschland)"));
    languages.put("es", new LabelPair("es", "es", "", "Español"));
    languages.put("fi-FI", new LabelPair("fi-FI", "fi", "FI", "Suomi (Suomi)"));
    languages.put("fr", new LabelPair("fr", "fr", "", "Français"));
    languages.put("id-ID", new LabelPair("id-ID", "id", "ID", "Bahasa Indonesia (Indonesia)"));
    languages.put("ja-JP", new LabelPair("ja-JP", "ja", "JP", "日本語（日本）"));
    languages.put("ko-KR", new LabelPair("ko-KR", "ko", "KR", "한국어 (대한민국)"));
    languages.put("ms-MY", new LabelPair("ms-MY", "ms", "MY", "Bahasa Melayu (Malaysia)"));
    languages.put("ru-RU", new LabelPair("ru-RU", "ru", "RU", "Русский (Россия)"));
    languages.put("th-TH", new LabelPair("th-TH", "th", "TH", "ไทย (ไทย)"));
    languages.put("tr-TR", new LabelPair("tr-TR", "tr", "TR", "Türkçe (Türkiye)"));
    languages.put("vi-VN", new LabelPair("vi-VN", "vi", "VN", "Ti\u1ebfng Vi\u1ec7t (Vi\u1ec7t Nam)"));

    languages.put("zh-Hant-TW", new LabelPair("zh-Hant-TW", "zh", "TW", "繁體中文", "zh-TW"));
    languages.put("zh-Hans", new LabelPair("zh-Hans", "zh", "zh", "简体中文", "zh-CN"));

    languages.put("af-ZA", new LabelPair("af-ZA", "af", "ZA", "Afrikaans"));
    languages.put("he-IL", new LabelPair("he-IL", "he", "IL", "עברית (ישראל)"));
    languages.put("ceb-PH", new LabelPair("ceb-PH", "ceb", "PH", "Cebuano (Pilipinas)"));
    languages.put("cs-CZ", new LabelPair("cs-CZ", "cs", "CZ", "Čeština (Česká republika)"));
    languages.put("it-IT", new LabelPair("it-IT", "it", "IT", "Italiano (Italia)"));
    languages.put("hu-HU", new LabelPair("hu-HU", "hu", "HU", "Magyar (Magyarország)"));
    languages.put("nl-NL", new LabelPair("nl-NL", "nl", "NL", "Nederlands (Nederland)"));
    languages.put("pl-PL", new LabelPair("pl-PL", "pl", "PL", "Polski (Polska)"));
    languages.put("pt-BR", new LabelPair("pt-BR", "pt", "BR", "Português (Brasil)"));
    languages.put("ro-RO", new LabelPair("ro-RO", "ro", "RO", "Română (Romania)"));
    languages.put("sv-SE", new LabelPair("sv-SE", "sv", "SE", "Svenska (Sverige)"));
    languages.put("sw", new LabelPair("sw", "sw", "", "Kiswahili"));
    languages.put("el-GR", new LabelPair("el-GR", "el", "GR", "Ελληνικά (Ελλάδα)"));
    languages.put("zu-ZA", new LabelPair("zu-ZA", "zu", "ZA", "isiZulu"));
    languages.put("uk-UA", new LabelPair("uk-UA", "uk", "UA", "Українська (Україна)"));
    languages.put("ur", new LabelPair("ur", "ur", "", "اردو"));

    languages.put("mr-IN", new LabelPair("mr-IN", "mr", "IN", "मराठी"));
    languages.put("hi-IN", new LabelPair("hi-IN", "hi", "IN", "हिंदी"));
    languages.put("bn-IN", new LabelPair("bn-IN", "bn", "IN", "বাঙ্গালি (ভারত)"));
    languages.put("pa-IN", new LabelPair("pa-IN", "pa", "IN", "ਪੰਜਾਬੀ (ਭਾਰਤ)"));
    languages.put("gu-IN", new LabelPair("gu-IN", "gu", "IN", "ગુજરાતી"));
    languages.put("or-IN", new LabelPair("or-IN", "or", "IN", "ଓଡିଆ"));
    languages.put("ta-IN", new LabelPair("ta-IN", "ta", "IN", "தமிழ்"));
    languages.put("te-IN", new LabelPair("te-IN", "te", "IN", "తెలుగు"));
    languages.put("kn-IN", new LabelPair("kn-IN", "kn", "IN", "ಕನ್ನಡ"));
    languages.put("ml-IN", new LabelPair("ml-IN", "ml", "IN", "മലയാളം"));

    languages.put("my-MM", new LabelPair("my-MM", "my", "MM", "မမြန်မာဘာသာ (မြန်မာ)"));
    languages.put("km-KH", new LabelPair("km-KH", "km", "KH", "ភាសាខ្មែរ (កម្ពុជា)"));

    // Both arrays get one slot more than the 44 map entries, giving indexes 0 to 44, where 0 means
    // no translation.
    languageNames = new String[languages.size() + 1];
    isoCodes = new String[languages.size() + 1];
    // This runs during class initialization, so the first access to the class needs
    // CaptionApp.getInstance() to return an instance whose resources can be read.
    languageNames[0] = CaptionApp.getInstance().getString(R.string.not_translate);
    isoCodes[0] = "none";
    int index = 1;
    // Entry order fixes positions: en lands at index 1, ar at 2, and km-KH, the last one put, at
    // 44. Inserting or reordering entries shifts every later position. Saved settings hold codes
    // rather than positions, so they still map back through indexOf.
    for (Map.Entry<String, LabelPair> entry : languages.entrySet()) {
      LabelPair labelPair = entry.getValue();
      languageNames[index] = labelPair.name;
      // isoCodes takes each pair's value field, which is what saveLanguage stores under "tl",
      // while languageNames takes the name field shown to the user.
      isoCodes[index] = labelPair.value;
      index++;
    }
  }
}

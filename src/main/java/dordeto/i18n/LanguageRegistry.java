/*
 * Keeps a fixed, ordered table of language entries, each holding a lookup code, a display name, a
 * second name, a java.util.Locale, three date and time pattern strings, a currency symbol, two
 * separator strings, three short messages and a boolean flag. The table is built once in the
 * static initializer and then wrapped read-only. Callers either ask for the filtered list of
 * offered languages or look one entry up by its code. A lookup that finds nothing can fall back to
 * a hard-coded default entry that is kept outside the table. No state changes after class
 * initialization.
 */
package dordeto.i18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Has no instance state, and every member is static. The JVM runs the static initializer
 * completely before any of the static methods below can execute, so no caller can observe a
 * half-filled table. LanguageInfo is used without an import, so it resolves from this same
 * package. The trailing boolean argument is true only for the ar, ur, fa and he entries, matching
 * the right-to-left heading. Every other entry, including the default, passes false.
 */
public final class LanguageRegistry {
    
    // Fallback (hard-coded, immer verfügbar!)
    private static LanguageInfo DEFAULT_LANG = new LanguageInfo(
        "", "English", "englisch", Locale.ENGLISH,
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm", "€", ",", ".",
        "version", "Error", 
        "The program has already been started.", false
    );
    
    // Falls du ganze Sprachen nicht zeigen willst
    private static final Set EXCLUDED_CODES = new HashSet();
    
    /**
     * Master table holding every entry, including entries that getAvailableLanguages later filters
     * out through exclusion or a missing resource. It is final and assigned exactly once, at the
     * end of the static block. Its element order is the order of the temp.add calls, and that
     * order is visible to callers. It decides the order of the list offered to users, and it
     * decides which entry findByCode returns if two entries ever share a code, because the scan
     * stops at the first match.
     */
    private static final List LANGUAGES;
    
    static {
        // Raw list that is filled in source order and then frozen, so add, move or remove entries
        // here. The first constructor argument is the key that findByCode compares
        // case-sensitively, and it is not always the Locale language. For example, "dk" carries
        // da-DK, "se" carries sv-SE, "zt" carries zh-TW, "tl" carries fil-PH and "no" carries
        // NO-NO. The Locale(String, String) constructor lowercases the language and uppercases the
        // country, so new Locale("DA", "DK") yields da_DK. The -u-nu-latn tags go through
        // forLanguageTag because the plain constructor does not parse extensions.
        List temp = new ArrayList();
    
    // ========================
    // Right-to-Left Languages
    // ========================
    
    // Arabisch
    temp.add(new LanguageInfo(
        "ar", "العربية", "arabisch",
        java.util.Locale.forLanguageTag("ar-u-nu-latn"), // Arabisch, aber Zahlen in Latinzahlen
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "AED", ".", ",",
        "نسخة", "خطأ", "وقد تم بالفعل بدء البرنامج.",
        true
    ));
    
    // Deutsch
    temp.add(new LanguageInfo(
        "de", "Deutsch", "deutsch",
        Locale.GERMAN,
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "EUR", ",", ".",
        "Version", "Fehler",
        "Das Programm ist bereits gestartet.", false
    ));
    
    // Englisch
    temp.add(new LanguageInfo(
        "en", "English", "englisch",
        Locale.ENGLISH,
        "MM/dd/yyyy", "hh:mm aa", "HH:mm",
        "USD", ".", ",",
        "version", "Error",
        "The program has already been started.", false
    ));
    
    // Spanisch
    temp.add(new LanguageInfo(
        "es", "Español", "spanisch",
        new Locale("es"),
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Version", "Error",
        "El programa ya se ha iniciado.", false
    ));
    
    // Französisch
    temp.add(new LanguageInfo(
        "fr", "Français", "franzoesisch",
        Locale.FRENCH,
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Version", "Erreur",
        "Le programme a déjà été lancé.", false
    ));
    
    // Italienisch
    temp.add(new LanguageInfo(
        "it", "Italiano", "italienisch",
        Locale.ITALIAN,
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versione", "errore",
        "Il programma è già stato avviato.", false
    ));
    
    // Hindi
    temp.add(new LanguageInfo(
        "hi", "हिंदी", "indisch",
        new Locale("hi"), // Hindi
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "INR", ".", ",",
        "संस्करण", "त्रुटि", "कार्यक्रम पहले से ही शुरू कर दिया गया है.", false
    ));
    
    // Japanisch
    temp.add(new LanguageInfo(
        "ja", "日本語", "japanisch",
        Locale.JAPANESE, // Japanese
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "JPY", ".", ",",
        "バージョン", "エラー", "プログラムは既に開始されています。", false
    ));
    
    // Koreanisch
    temp.add(new LanguageInfo(
        "ko", "한국어", "koreanisch",
        Locale.KOREAN, // Korean
        "yyyy-MM-dd", "hh:mm aa", "HH:mm",
        "KRW", ".", ",",
        "버전", "오류", "이 프로그램은 이미 시작되었습니다.", false
    ));
    
    // Polnisch
    temp.add(new LanguageInfo(
        "pl", "Polski", "polnisch",
        new Locale("pl"), // Polish
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "PLN", ",", ".",
        "wersja", "błąd", "Program został już rozpoczęty.", false
    ));
    
    // Portugiesisch
    temp.add(new LanguageInfo(
        "pt", "Português", "portugiesisch",
        new Locale("pt"), // Portuguese
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versão", "erro", "O programa já foi iniciado.", false
    ));
    
    // Russisch
    temp.add(new LanguageInfo(
        "ru", "Русский", "russisch",
        new Locale("ru"), // Russian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "руб.", ",", ".",
        "Версия", "Ошибка", "Программа уже запущена.", false
    ));
    
    // Chinesisch (Vereinfacht)
    temp.add(new LanguageInfo(
        "zh", "中文", "chinesisch",
        Locale.CHINESE, // Chinese (Simplified)
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "CNY", ".", ",",
        "版本", "错误", "该计划已经启动。", false
    ));
    
    // ------------------------------------------------------------------------
    // Nordeuropäische Sprachen
    // ------------------------------------------------------------------------
    
    // Dänisch
    temp.add(new LanguageInfo(
        "dk", "Dansk", "daenisch",
        new Locale("DA", "DK"), // Danish
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "DKK", ",", ".",
        "Version", "Fejl", "Programmet er allerede startet.", false
    ));
    
    // Finnisch
    temp.add(new LanguageInfo(
        "fi", "Suomi", "finnisch",
        new Locale("FI", "FI"), // Finnish
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "EUR", ",", ".",
        "Versio", "Virhe", "Ohjelma on jo aloitettu.", false
    ));
    
    // Norwegisch
    temp.add(new LanguageInfo(
        "no", "Norsk", "norwegisch",
        new Locale("NO", "NO"), // Norwegian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "NOK", ",", ".",
        "Versjon", "Feil", "Programmet er allerede i gang.", false
    ));
    
    // Schwedisch
    temp.add(new LanguageInfo(
        "se", "Svenska", "schwedisch",
        new Locale("SV", "SE"), // Swedish
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "SEK", ",", ".",
        "Version", "Fel", "Programmet har redan inletts.", false
    ));
    
    // Niederländisch
    temp.add(new LanguageInfo(
        "nl", "Nederlands", "niederlaendisch",
        new Locale("nl", "NL"), // Dutch
        "dd-MM-yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versie", "Fout", "Het programma is al gestart.", false
    ));
    
    // ------------------------------------------------------------------------
    // Osteuropäische Sprachen
    // ------------------------------------------------------------------------
    
    // Türkisch
    temp.add(new LanguageInfo(
        "tr", "Türkçe", "tuerkisch",
        new Locale("tr", "TR"), // Turkish
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "TRY", ",", ".",
        "sürüm", "Hata", "Program zaten başlatıldı.", false
    ));
    
    // Ukrainisch
    temp.add(new LanguageInfo(
        "uk", "Українська", "ukrainisch",
        new Locale("uk", "UA"), // Ukrainian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "грн", ",", ".",
        "Версія", "Помилка", "Програму вже запущено.", false
    ));

    // Tschechisch
    temp.add(new LanguageInfo(
        "cs", "Čeština", "tschechisch",
        new Locale("cs", "CZ"), // Czech
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "Kč", ",", ".",
        "verze", "Chyba", "Program již byl spuštěn.", false
    ));

    // Ungarisch
    temp.add(new LanguageInfo(
        "hu", "Magyar", "ungarisch",
        new Locale("hu", "HU"), // Hungarian
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "Ft", ",", ".",
        "verzió", "Hiba", "A program már el van indítva.", false
    ));

    // ------------------------------------------------------------------------
    // Südosteuropäische Sprachen
    // ------------------------------------------------------------------------
    
    // Griechisch
    temp.add(new LanguageInfo(
        "el", "Ελληνικά", "griechisch",
        new Locale("el", "GR"), // Greek
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "έκδοση", "Σφάλμα", "Το πρόγραμμα έχει ήδη ξεκινήσει.", false
    ));

    // Rumänisch
    temp.add(new LanguageInfo(
        "ro", "Română", "rumaenisch",
        new Locale("ro", "RO"), // Romanian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "lei", ",", ".",
        "versiunea", "Eroare", "Programul a fost deja pornit.", false
    ));
    
    // Indonesisch
    temp.add(new LanguageInfo(
        "id", "Bahasa Indonesia", "indonesisch",
        new Locale("id", "ID"), // Indonesian
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "Rp", ",", ".",
        "versi", "Kesalahan", "Program sudah dijalankan.", false
    ));
    
    // Bulgarisch
    temp.add(new LanguageInfo(
        "bg", "Български", "bulgarisch",
        new Locale("bg", "BG"), // Bulgarian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "версия", "Грешка", "Програмата вече е стартирана.", false
    ));
    
    // Kroatisch
    temp.add(new LanguageInfo(
        "hr", "Hrvatski", "kroatisch",
        new Locale("hr", "HR"), // Croatian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "verzija", "Pogreška", "Program je već pokrenut.", false
    ));
    
    // Serbisch
    temp.add(new LanguageInfo(
        "sr", "Српски", "serbisch",
        new Locale("sr", "RS"), // Serbian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "дин.", ",", ".",
        "верзија", "Грешка", "Програм је већ покренут.", false
    ));
    
    // Slowakisch
    temp.add(new LanguageInfo(
        "sk", "Slovenčina", "slowakisch",
        new Locale("sk", "SK"), // Slovak
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "verzia", "Chyba", "Program je už spustený.", false
    ));
    
    // Slowenisch
    temp.add(new LanguageInfo(
        "sl", "Slovenščina", "slowenisch",
        new Locale("sl", "SI"), // Slovenian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "različica", "Napaka", "Program je že zagnan.", false
    ));
    
    // Litauisch
    temp.add(new LanguageInfo(
        "lt", "Lietuvių", "litauisch",
        new Locale("lt", "LT"), // Lithuanian
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versija", "Klaida", "Programa jau paleista.", false
    ));
    
    // Lettisch
    temp.add(new LanguageInfo(
        "lv", "Latviešu", "lettisch",
        new Locale("lv", "LV"), // Latvian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versija", "Kļūda", "Programma jau ir palaista.", false
    ));
    
    // Estnisch
    temp.add(new LanguageInfo(
        "et", "Eesti", "estnisch",
        new Locale("et", "EE"), // Estonian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "versioon", "Viga", "Programm on juba käivitatud.", false
    ));
    
    // Vietnamesisch
    temp.add(new LanguageInfo(
        "vi", "Tiếng Việt", "vietnamesisch",
        new Locale("vi", "VN"), // Vietnamese
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₫", ",", ".",
        "phiên bản", "Lỗi", "Chương trình đã được khởi động.", false
    ));
    
    // Thailändisch
    temp.add(new LanguageInfo(
        "th", "ไทย", "thailaendisch",
        new Locale("th", "TH"), // Thai
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "฿", ".", ",",
        "เวอร์ชัน", "ข้อผิดพลาด", "โปรแกรมเริ่มทำงานแล้ว", false
    ));
    
    // Malaiisch
    temp.add(new LanguageInfo(
        "ms", "Bahasa Melayu", "malaiisch",
        new Locale("ms", "MY"), // Malay
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "RM", ".", ",",
        "Versi", "Ralat", "Program ini telah pun dimulakan.", false
    ));
    
    // Katalanisch
    temp.add(new LanguageInfo(
        "ca", "Català", "katalanisch",
        new Locale("ca", "ES"), // Catalan
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versió", "Error", "El programa ja s'està executant.", false
    ));
    
    // Baskisch
    temp.add(new LanguageInfo(
        "eu", "Euskara", "baskisch",
        new Locale("eu", "ES"), // Basque
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Bertsioa", "Errorea", "Programa dagoeneko abian dago.", false
    ));
    
    // Galicisch
    temp.add(new LanguageInfo(
        "gl", "Galego", "galicisch",
        new Locale("gl", "ES"), // Galician
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versión", "Erro", "O programa xa está iniciado.", false
    ));
    
    // Albanisch
    temp.add(new LanguageInfo(
        "sq", "Shqip", "albanisch",
        new Locale("sq", "AL"), // Albanian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "L", ",", ".",
        "Versioni", "Gabim", "Programi është nisur tashmë.", false
    ));
    
    // Mazedonisch
    temp.add(new LanguageInfo(
        "mk", "Македонски", "mazedonisch",
        new Locale("mk", "MK"), // Macedonian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "ден.", ",", ".",
        "Верзија", "Грешка", "Програмата е веќе стартувана.", false
    ));
    
    // Bosnisch
    temp.add(new LanguageInfo(
        "bs", "Bosanski", "bosnisch",
        new Locale("bs", "BA"), // Bosnian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "KM", ",", ".",
        "Verzija", "Greška", "Program je već pokrenut.", false
    ));
    
    // Weißrussisch
    temp.add(new LanguageInfo(
        "be", "Беларуская", "belarussisch",
        new Locale("be", "BY"), // Belarusian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "Br", ",", ".",
        "Версія", "Памылка", "Праграма ўжо запушчана.", false
    ));
    
    // Isländisch
    temp.add(new LanguageInfo(
        "is", "Íslenska", "islaendisch",
        new Locale("is", "IS"), // Icelandic
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "kr.", ",", ".",
        "Útgáfa", "Villa", "Forritið er þegar í gangi.", false
    ));
    
    // Irisch
    temp.add(new LanguageInfo(
        "ga", "Gaeilge", "irisch",
        new Locale("ga", "IE"), // Irish
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ".", ",",
        "Leagan", "Earráid", "Tá an clár ar siúl cheana féin.", false
    ));
    
    // Walisisch
    temp.add(new LanguageInfo(
        "cy", "Cymraeg", "walisisch",
        new Locale("cy", "GB"), // Welsh
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "£", ".", ",",
        "Fersiwn", "Gwall", "Mae’r rhaglen eisoes yn rhedeg.", false
    ));
    
    // Afrikaans
    temp.add(new LanguageInfo(
        "af", "Afrikaans", "afrikaans",
        new Locale("af", "ZA"), // Afrikaans
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "R", ",", ".",
        "Weergawe", "Fout", "Die program loop reeds.", false
    ));
    
    // Armenisch
    temp.add(new LanguageInfo(
        "hy", "Հայերեն", "armenisch",
        new Locale("hy", "AM"), // Armenian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "֏", ",", ".",
        "Տարբերակ", "Սխալ", "Ծրագիրն արդեն գործարկված է։", false
    ));
    
    // Georgisch
    temp.add(new LanguageInfo(
        "ka", "ქართული", "georgisch",
        new Locale("ka", "GE"), // Georgian
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "₾", ",", ".",
        "ვერსია", "შეცდომა", "პროგრამა უკვე გაშვებულია.", false
    ));
    
    // Usbekisch
    temp.add(new LanguageInfo(
        "uz", "Oʻzbekcha", "usbekisch",
        new Locale("uz", "UZ"), // Uzbek
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "soʻm", ",", ".",
        "Versiya", "Xato", "Dastur allaqachon ishga tushirilgan.", false
    ));
    
    // ------------------------------------------------------------------------
    // Weitere asiatische Sprachen
    // ------------------------------------------------------------------------
    
    // Chinesisch Traditionell
    temp.add(new LanguageInfo(
        "zt", "繁體中文", "chinesisch_traditionell",
        new Locale("zh", "TW"), // Traditional Chinese (Taiwan)
        "yyyy-MM-dd", "hh:mm aa", "HH:mm",
        "NT$", ".", ",",
        "版本", "錯誤", "程式已在執行中。", false
    ));
    
    // Bengalisch (Bangla)
    temp.add(new LanguageInfo(
        "bn", "বাংলা", "bengalisch",
        java.util.Locale.forLanguageTag("bn-BD-u-nu-latn"), // Bengalisch (Bangladesch), Zahlen in Latin
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",               // Uhrzeit 12h-Format
        "৳", ".", ",",
        "সংস্করণ", "ত্রুটি", "প্রোগ্রামটি ইতিমধ্যে চালু আছে।",
        false
    ));
    
    // Tamil
    temp.add(new LanguageInfo(
        "ta", "தமிழ்", "tamilisch",
        new Locale("ta", "IN"), // Tamil (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "பதிப்பு", "பிழை",
        "நிரல் ஏற்கனவே இயங்கிக்கொண்டிருக்கிறது.", false
    ));
    
    // Telugu
    temp.add(new LanguageInfo(
        "te", "తెలుగు", "telugu",
        new Locale("te", "IN"), // Telugu (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "వెర్షన్", "లోపం",
        "ప్రోగ్రామ్ ఇప్పటికే ప్రారంభించబడింది.", false
    ));
    
    // Marathi
    temp.add(new LanguageInfo(
        "mr", "मराठी", "marathi",
        java.util.Locale.forLanguageTag("mr-IN-u-nu-latn"),      // Marathi (Indien), Latinzahlen
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "आवृत्ती", "त्रुटी", "प्रोग्राम आधीच सुरू आहे.", false
    ));
    
    // Gujarati
    temp.add(new LanguageInfo(
        "gu", "ગુજરાતી", "gujarati",
        new Locale("gu", "IN"), // Gujarati (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "આવૃત્તિ", "ભૂલ",
        "પ્રોગ્રામ પહેલેથી શરૂ થયેલો છે.", false
    ));
    
    // Kannada
    temp.add(new LanguageInfo(
        "kn", "ಕನ್ನಡ", "kannada",
        new Locale("kn", "IN"), // Kannada (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "ಆವೃತ್ತಿ", "ದೋಷ",
        "ಪ್ರೋಗ್ರಾಂ ಈಗಾಗಲೇ ಪ್ರಾರಂಭವಾಗಿದೆ.", false
    ));
    
    // Malayalam
    temp.add(new LanguageInfo(
        "ml", "മലയാളം", "malayalam",
        new Locale("ml", "IN"), // Malajalam (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "പതിപ്പ്", "പിശക്",
        "\u0d2a\u0d4d\u0d30\u0d4b\u0d17\u0d4d\u0d30\u0d3e\u0d02 \u0d07\u0d24\u0d3f\u0d28\u0d15\u0d02 \u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41\u0d23\u0d4d\u0d1f\u0d4d.", false
    ));
    
    // Punjabi
    temp.add(new LanguageInfo(
        "pa", "ਪੰਜਾਬੀ", "punjabi",
        new Locale("pa", "IN"), // Punjabi (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "ਵਰਜਨ", "ਗਲਤੀ",
        "ਪ੍ਰੋਗਰਾਮ ਪਹਿਲਾਂ ਹੀ ਚੱਲ ਰਿਹਾ ਹੈ।", false
    ));
    
    // Nepalesisch
    temp.add(new LanguageInfo(
        "ne", "नेपाली", "nepalesisch",
        java.util.Locale.forLanguageTag("ne-NP-u-nu-latn"),      // Nepali (Nepal), Latinzahlen
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "रू", ".", ",",
        "संस्करण", "त्रुटि", "\u0915\u093e\u0930\u094d\u092f\u0915\u094d\u0930\u092e \u092a\u0939\u093f\u0932\u0947 \u0928\u0948 \u0938\u0941\u0930\u0941 \u092d\u0907\u0938\u0915\u0947\u0915\u094b \u091b\u0964", false
    ));
    
    // Singhalesisch
    temp.add(new LanguageInfo(
        "si", "සිංහල", "singhalesisch",
        new Locale("si", "LK"), // Sinhala (Sri Lanka)
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "රු.", ".", ",",
        "අනුවාදය", "දෝෂය",
        "වැඩසටහන දැනටමත් ආරම්භ කර ඇත.", false
    ));
    
    // Oriya
    temp.add(new LanguageInfo(
        "or", "\u0b13\u0b21\u0b3c\u0b3f\u0b06", "oriya",
        new Locale("or", "IN"), // Oriya (Indien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "₹", ".", ",",
        "ସଂସ୍କରଣ", "ତ୍ରୁଟି",
        "ପ୍ରୋଗ୍ରାମଟି ପୂର୍ବରୁ ଚାଲୁ ଅଛି।", false
    ));
    
    // Tagalog / Filipino
    temp.add(new LanguageInfo(
        "tl", "Filipino", "filipino",
        new Locale("fil", "PH"), // Filipino (Philippines)
        "MM/dd/yyyy", "hh:mm aa", "HH:mm",
        "₱", ".", ",",
        "Bersyon", "Error", "Tumatakbo na ang programa.", false
    ));
    
    // Khmer
    temp.add(new LanguageInfo(
        "km", "ខ្មែរ", "khmer",
        new Locale("km", "KH"), // Khmer (Kambodscha)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "៛", ",", ".",
        "កំណែ", "កំហុស",
        "\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u178f\u17d2\u179a\u17bc\u179c\u1794\u17b6\u1793\u1785\u17b6\u1794\u17cb\u1795\u17d2\u178a\u17be\u1798\u179a\u17bd\u1785\u17a0\u17be\u1799\u17d4", false
    ));
    
    // Lao
    temp.add(new LanguageInfo(
        "lo", "ລາວ", "laotisch",
        new Locale("lo", "LA"), // Lao (Laos)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₭", ",", ".",
        "ເວີຊັນ", "ຂໍ້ຜິດພາດ",
        "ໂປຣແກຣມໄດ້ເປີດຢູ່ແລ້ວ.", false
    ));
    
    // Myanmar (Burmesisch)
    temp.add(new LanguageInfo(
        "my", "မြန်မာ", "birmanisch",
        java.util.Locale.forLanguageTag("my-MM-u-nu-latn"),      // Burmese (Myanmar), Latinzahlen
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "K", ".", ",",
        "ဗားရှင်း", "အမှား",
        "ပရိုဂရမ်ကို စတင်ထားပြီးဖြစ်သည်။", false
    ));
    
    // Javanesisch
    temp.add(new LanguageInfo(
        "jv", "Basa Jawa", "javanisch",
        new Locale("jv", "ID"), // Javanese (Indonesien)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "Rp", ",", ".",
        "Vèrsi", "Kalepatan", "Program wis mlaku.", false
    ));
    
    // Cebuano
    temp.add(new LanguageInfo(
        "ceb", "Cebuano", "cebuano",
        new Locale("ceb", "PH"), // Cebuano (Philippinen)
        "MM/dd/yyyy", "hh:mm aa", "HH:mm",
        "₱", ".", ",",
        "Bersyon", "Sayop", "Nagdagan na ang programa.", false
    ));
    
    // Kasachisch
    temp.add(new LanguageInfo(
        "kk", "Қазақ тілі", "kasachisch",
        new Locale("kk", "KZ"), // Kazakh
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "₸", ",", ".",
        "Нұсқа", "Қате", "Бағдарлама іске қосылып қойған.", false
    ));
    
    // Kirgisisch
    temp.add(new LanguageInfo(
        "ky", "Кыргызча", "kirgisisch",
        new Locale("ky", "KG"), // Kyrgyz
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "сом", ",", ".",
        "Версия", "Ката", "Программа мурунтан эле иштеп жатат.", false
    ));
    
    // Tadschikisch
    temp.add(new LanguageInfo(
        "tg", "Тоҷикӣ", "tadschikisch",
        new Locale("tg", "TJ"), // Tajik
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "смн.", ",", ".",
        "Версия", "Хато", "Барнома аллакай оғоз шудааст.", false
    ));
    
    // Turkmenisch
    temp.add(new LanguageInfo(
        "tk", "Türkmençe", "turkmenisch",
        new Locale("tk", "TM"), // Turkmen
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "TMT", ",", ".",
        "Wersiýa", "Ýalňyşlyk", "Programma eýýäm işledildi.", false
    ));
    
    // Mongolisch
    temp.add(new LanguageInfo(
        "mn", "Монгол", "mongolisch",
        new Locale("mn", "MN"), // Mongolian
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "₮", ".", ",",
        "Хувилбар", "Алдаа", "Программ аль хэдийн ажиллаж байна.", false
    ));
    
    // Aserbaidschanisch
    temp.add(new LanguageInfo(
        "az", "Azərbaycanca", "aserbaidschanisch",
        new Locale("az", "AZ"), // Azerbaijani
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "₼", ",", ".",
        "Versiya", "Xəta", "Proqram artıq işə salınıb.", false
    ));
    
    // Tatarisch
    temp.add(new LanguageInfo(
        "tt", "Татарча", "tatarisch",
        new Locale("tt", "RU"), // Tatar
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "₽", ",", ".",
        "Версия", "Хата", "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430 \u0438\u043d\u0434\u0435 \u0497\u0438\u0431\u04d9\u0440\u0435\u043b\u0433\u04d9\u043d.", false
    ));
    
    // ------------------------------------------------------------------------
    // Sprachen Afrikas
    // ------------------------------------------------------------------------
    
    // Swahili
    temp.add(new LanguageInfo(
        "sw", "Kiswahili", "suaheli",
        new Locale("sw", "KE"), // Swahili (Kenia)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "Ksh", ".", ",",
        "Toleo", "Hitilafu", "Programu tayari imeanzishwa.", false
    ));
    
    // Amharisch
    temp.add(new LanguageInfo(
        "am", "አማርኛ", "amharisch",
        new Locale("am", "ET"), // Amharic (Äthiopien)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "ብር", ".", ",",
        "ስሪት", "ስህተት",
        "ፕሮግራሙ አስቀድሞ ተጀምሯል።", false
    ));
    
    // Hausa
    temp.add(new LanguageInfo(
        "ha", "Hausa", "hausa",
        new Locale("ha", "NG"), // Hausa (Nigeria)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₦", ".", ",",
        "Siga", "Kuskure", "An riga an fara shirin.", false
    ));
    
    // Yoruba
    temp.add(new LanguageInfo(
        "yo", "Yorùbá", "yoruba",
        new Locale("yo", "NG"), // Yoruba
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₦", ".", ",",
        "\u1eb8\u0300y\u00e0", "\u00c0\u1e63\u00ec\u1e63e", "A ti b\u1eb9\u0300r\u1eb9\u0300 \u00e8t\u00f2 n\u00e1\u00e0 t\u1eb9\u0301l\u1eb9\u0300.", false
    ));
    
    // Igbo
    temp.add(new LanguageInfo(
        "ig", "Igbo", "igbo",
        new Locale("ig", "NG"), // Igbo (Nigeria)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₦", ".", ",",
        "Vashọn", "Njehie", "Mmemme ahụ amalitelarị.", false
    ));
    
    // Zulu
    temp.add(new LanguageInfo(
        "zu", "isiZulu", "zulu",
        new Locale("zu", "ZA"), // Zulu (Südafrika)
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "R", ".", ",",
        "Inguqulo", "Iphutha", "Uhlelo selusuqalisiwe kakade.", false
    ));
    
    // Xhosa
    temp.add(new LanguageInfo(
        "xh", "isiXhosa", "xhosa",
        new Locale("xh", "ZA"), // Xhosa (Südafrika)
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "R", ".", ",",
        "Inguqulelo", "Impazamo", "Inkqubo sele iqalisiwe.", false
    ));
    
    // Somali
    temp.add(new LanguageInfo(
        "so", "Soomaali", "somali",
        new Locale("so", "SO"), // Somali (Somalia)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "S", ".", ",",
        "Nooca", "Khalad",
        "Barnaamijka horey ayaa loo bilaabay.", false
    ));
    
    // Kinyarwanda
    temp.add(new LanguageInfo(
        "rw", "Kinyarwanda", "kinyarwanda",
        new Locale("rw", "RW"), // Kinyarwanda
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "RF", ",", ".",
        "Verisiyo", "Ikosa", "Porogaramu yamaze gufungurwa.", false
    ));
    
    // Malagasy
    temp.add(new LanguageInfo(
        "mg", "Malagasy", "madagassisch",
        new Locale("mg", "MG"), // Malagasy (Madagaskar)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "Ar", ".", ",",
        "Dika", "Hadisoana", "Efa mandeha ny programa.", false
    ));
    
    // Shona
    temp.add(new LanguageInfo(
        "sn", "chiShona", "shona",
        new Locale("sn", "ZW"), // Shona (Simbabwe)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "US$", ".", ",",
        "Vhezheni", "Kukanganisa", "Purogiramu yatotanga kushanda.", false
    ));
    
    // Sesotho
    temp.add(new LanguageInfo(
        "st", "Sesotho", "sesotho",
        new Locale("st", "ZA"), // Sesotho (Südafrika)
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "R", ".", ",",
        "Phetolelo", "Phoso", "Lenaneo le se le qadilwe.", false
    ));
    
    // ------------------------------------------------------------------------
    // Weitere europäische Sprachen
    // ------------------------------------------------------------------------
    
    // Luxemburgisch
    temp.add(new LanguageInfo(
        "lb", "Lëtzebuergesch", "luxemburgisch",
        new Locale("lb", "LU"), // Luxembourgish
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versioun", "Feeler", "De Programm ass scho gestart.", false
    ));
    
    // Maltesisch
    temp.add(new LanguageInfo(
        "mt", "Malti", "maltesisch",
        new Locale("mt", "MT"), // Maltese
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ".", ",",
        "Verżjoni", "Żball", "Il-programm diġà nbeda.", false
    ));
    
    // Faroisch (Färöisch)
    temp.add(new LanguageInfo(
        "fo", "Føroyskt", "faeroeisch",
        new Locale("fo", "FO"), // Faroese
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "kr.", ",", ".",
        "Útgáva", "Feilur", "Forritið er longu byrjað.", false
    ));
    
    // Esperanto
    temp.add(new LanguageInfo(
        "eo", "Esperanto", "esperanto",
        new Locale("eo"), // Esperanto
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versio", "Eraro", "La programo jam estas startita.", false
    ));
    
    // Schottisches Gälisch
    temp.add(new LanguageInfo(
        "gd", "Gàidhlig", "schottisch_gaelisch",
        new Locale("gd", "GB"), // Scottish Gaelic
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "£", ".", ",",
        "Tionndadh", "Mearachd", "Tha am prògram a’ ruith mu thràth.", false
    ));
    
    // Bretonisch
    temp.add(new LanguageInfo(
        "br", "Brezhoneg", "bretonisch",
        new Locale("br", "FR"), // Breton (Frankreich)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Handelv", "Fazi", "Lañset eo ar meziant dija.", false
    ));
    
    // Friesisch
    temp.add(new LanguageInfo(
        "fy", "Frysk", "friesisch",
        new Locale("fy", "NL"), // West Frisian (Niederlande)
        "dd-MM-yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Ferzje", "Flater", "It programma is al start.", false
    ));
    
    // Korsisch
    temp.add(new LanguageInfo(
        "co", "Corsu", "korsisch",
        new Locale("co", "FR"), // Corsican
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versione", "Sbagliu", "U prugramma hè dighjà lanciatu.", false
    ));
    
    // Asturisch
    temp.add(new LanguageInfo(
        "ast", "Asturianu", "asturisch",
        new Locale("ast", "ES"), // Asturian
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versión", "Fallu", "El programa yá ta aniciáu.", false
    ));
    
    // Latein (Vatikanstadt/Europa)
    temp.add(new LanguageInfo(
        "la", "Latina", "latein",
        new Locale("la"), // Latin
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "€", ",", ".",
        "Versio", "Error", "Programma iam incohatum est.", false
    ));
    
    // Kurdisch (Kurmandschi)
    temp.add(new LanguageInfo(
        "ku", "Kurdî (Kurmancî)", "kurdisch",
        new Locale("ku", "TR"), // Kurdish (Türkei)
        "dd.MM.yyyy", "HH:mm:ss", "HH:mm",
        "₺", ",", ".",
        "Guherto", "Çewtî", "Bername jixwe hatiye destpêkirin.", false
    ));
    
    // Haitianisch-Kreolisch
    temp.add(new LanguageInfo(
        "ht", "Kreyòl ayisyen", "haitianisch",
        new Locale("ht", "HT"), // Haitian Creole
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "G", ",", ".",
        "Vèsyon", "Erè", "Pwogram nan deja lanse.", false
    ));
    
    // Quechua (indigen)
    temp.add(new LanguageInfo(
        "qu", "Runasimi", "quechua",
        new Locale("qu", "PE"), // Quechua (Peru)
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "S/", ".", ",",
        "Wirsiyun", "Pantay", "Programaqa ñam qallarisqaña.", false
    ));
    
    // Maori
    temp.add(new LanguageInfo(
        "mi", "Te Reo Māori", "maori",
        new Locale("mi", "NZ"), // Maori (Neuseeland)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "$", ".", ",",
        "Putanga", "Hapa", "Kua tīmata kē te hōtaka.", false
    ));
    
    // Urdu
    temp.add(new LanguageInfo(
        "ur", "اردو", "urdu",
        new Locale("ur", "PK"), // Urdu (Pakistan)
        "dd/MM/yyyy", "hh:mm aa", "HH:mm",
        "Rs", ".", ",",
        "ورژن", "\u062e\u0631\u0627\u0628\u06cc", "\u067e\u0631\u0648\u06af\u0631\u0627\u0645 \u067e\u06c1\u0644\u06d2 \u0633\u06d2 \u0686\u0644 \u0631\u06c1\u0627 \u06c1\u06d2\u06d4", true
    ));
    
    // Persisch
    temp.add(new LanguageInfo(
        "fa", "\u0641\u0627\u0631\u0633\u06cc", "persisch",
        java.util.Locale.forLanguageTag("fa-IR-u-nu-latn"), // Persisch (Iran), Latinzahlen
        "yyyy-MM-dd", "HH:mm:ss", "HH:mm",
        "\u0631\u06cc\u0627\u0644", ".", ",",
        "نسخه", "خطا", "برنامه قبلاً اجرا شده است.", true
    ));
    
    // Hebräisch
    temp.add(new LanguageInfo(
        "he", "עברית", "hebraeisch",
        new Locale("he", "IL"), // Hebrew
        "dd/MM/yyyy", "HH:mm:ss", "HH:mm",
        "₪", ".", ",",
        "גרסה", "שגיאה", "התוכנה כבר פועלת.", true
    ));

        // Publishes the table through a read-only view. Calling add, remove or set on LANGUAGES
        // throws UnsupportedOperationException. temp is a local that goes out of scope when this
        // block ends, so no other code holds a reference that could still change the backing list.
        // Iteration over the view follows the temp.add order above. Any entry that has to exist at
        // runtime must therefore be added before this line, because nothing can be inserted
        // afterwards.
        LANGUAGES = Collections.unmodifiableList(temp);
    }
    
    
    /** Nur verfügbare Sprachen anbieten (nicht ausgeschlossen und hasLangResource). */
    public static List getAvailableLanguages() {
        // Builds a fresh ArrayList on every call. Callers may sort, trim or add to the returned
        // list without touching the master table or affecting results seen by other callers.
        // Because of this, each call costs one pass over the whole table plus a new allocation, so
        // callers that need the list repeatedly should keep their own copy.
        List list = new ArrayList();
        // Walks the entries in table order, so the returned list keeps the same relative order as
        // the temp.add calls in the static block. Entries that pass the filter are not re-sorted.
        // Arabic therefore stays ahead of German, even though Arabic also sorts earlier by code,
        // and the right-to-left group at the end stays at the end.
        Iterator it = LANGUAGES.iterator();
        while (it.hasNext()) {
            // The list is raw, so next() returns Object and must be cast. The cast cannot fail,
            // because the static block adds only LanguageInfo objects and the list is unmodifiable
            // afterwards. Putting any other type into temp would turn into a ClassCastException
            // here and in findByCode.
            LanguageInfo li = (LanguageInfo)it.next();
            // The exclusion check runs first. && short-circuits, so hasLangResource is never
            // called for an excluded code. HashSet.contains uses equals, so a code is hidden only
            // if the exact lookup key is in the set. To hide Danish you would add "dk", not "da".
            // Both filters apply only to this list: findByCode still returns excluded entries and
            // entries without a resource.
            if (!EXCLUDED_CODES.contains(li.getCode()) && li.hasLangResource()) {
                list.add(li);
            }
        }
        // The list is empty, not null, when every entry is excluded or lacks a resource. Callers
        // that show a picker or take the first element must handle zero entries themselves,
        // because this method does not fall back to DEFAULT_LANG.
        return list;
    }
    
    /** Nachschlagen anhand des Codes (null → null). */
    public static LanguageInfo findByCode(String code) {
        // Short-circuits null without scanning the table. Because the comparison below calls
        // equals on the stored code with the argument, a null argument would only produce false on
        // every row. The guard skips that full pass and returns the same null result immediately.
        if (code == null) return null;
        // Linear scan in table order, costing one equals call per entry until a match. The first
        // matching entry wins, so if a later edit ever gave two entries the same code, the later
        // entry could never be returned. The lookup takes no notice of EXCLUDED_CODES or
        // hasLangResource.
        Iterator it = LANGUAGES.iterator();
        while (it.hasNext()) {
            LanguageInfo li = (LanguageInfo)it.next();
            // Uses exact, case-sensitive String.equals with no trimming or Locale normalization.
            // findByCode("de") returns the German entry. findByCode("DE"), findByCode(" de") and
            // findByCode("de-DE") all return null. findByCode("da") also returns null, because
            // Danish is stored under "dk". Callers that hold a Locale must map it to these keys
            // themselves rather than pass getLanguage().
            if (li.getCode().equals(code)) return li;
        }
        // Reached both when no code matches and when the table is empty. Callers that cannot
        // handle null should use getByCodeOrDefault instead of checking the result themselves.
        return null;
    }
    
    /** Sprache oder DEFAULT_LANG zurückgeben. */
    public static LanguageInfo getByCodeOrDefault(String code) {
        // Delegates to findByCode, so the same rules apply here: null in, case-sensitive matching
        // and first match wins. Neither EXCLUDED_CODES nor hasLangResource is consulted, so an
        // excluded code still resolves to its own entry rather than to the default.
        LanguageInfo li = findByCode(code);
        // Returns DEFAULT_LANG instead of null, because DEFAULT_LANG is assigned once at
        // declaration and never reassigned in this class. DEFAULT_LANG is not part of LANGUAGES,
        // so it appears in neither the available list nor a findByCode result. It also differs
        // from the "en" entry. getByCodeOrDefault("en") yields MM/dd/yyyy, hh:mm aa, USD and "."
        // then ",". getByCodeOrDefault("xx") yields dd.MM.yyyy, HH:mm:ss, € and "," then ".", with
        // the same English messages.
        return li == null ? DEFAULT_LANG : li;
    }
}

/*
 * Shared app state plus static helpers for an occasion lookup by month-day key, the day's prayer
 * slot computation, exact-alarm scheduling, Persian date arithmetic and notification setup.
 * loadAndCompute gathers location and angle settings from a comma-separated string and from row 0
 * of the stored defaults. It then either fills slots through updateTimes in test mode, or drives
 * PrayerCalc and derives midnight and the night thirds. scheduleAlarm keeps one pending broadcast
 * in AppState. Most steps load a date with HijriConverter.loadDateInto and then read
 * HijriConverter.defaultCalendar, so each read depends on the load just before it.
 */
package app.alarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.os.PowerManager
import android.text.format.Time
import com.google.android.gms.location.FusedLocationProviderClient
import com.renbelix.myprayers2.AlarmReceiver
import com.renbelix.myprayers2.DeleteReceiver
import com.renbelix.myprayers2.NowTimeReceiver
import com.renbelix.myprayers2.R
import kotlin.math.truncate

object EventTimeline {

    /**
     * Holds the builder that showNotification last built. It stays null until that method has run
     * once, and each later call replaces it.
     */
    @JvmField
    var notificationBuilder: Notification.Builder? = null

    /**
     * Returns one bullet line per table entry whose four-character key equals monthDay, in table
     * order, or an empty string when none match. The table is rebuilt on each call, then
     * overwritten in English unless AppState.language is "ar". For example, monthDay "0110"
     * matches entries 4 and 5 and gives two lines, each made of "•", a tab, a space, the event
     * text and a newline.
     */
    @JvmStatic
    public  fun getEventsOnDate(monthDay :String) :String{
        // All 151 slots start as empty strings and each one is assigned below. The English block
        // must assign the same indices, so that no Arabic text is left in an English result.
        var events = Array(151){""}
        // Each entry is a four-digit month-and-day key, a "|" and the text. Entries that share a
        // key sit next to each other, in key order. The lookup below scans every entry and does
        // not rely on that order.
        events [0] = "0101|غزوة ذات الرقاع 5هـ"
        events [1] = "0102|وصول سيد الشهداء الإمام الحسين (ع) إلى كربلاء 61هـ"
        events [2] = "0103|ورود عمر بن سعد بن أبي وقاص مع جيش أهل الكوفة إلى أرض كربلاء 61هـ"
        events [3] = "0107|منع الماء عن أهل البيت (ع) في كربلاء 61هـ"
        events [4] = "0110|استشهاد الإمام الحسين وأهل بيته وصحبه (ع) 61هـ"
        events [5] = "0110|ذكرى يوم عاشوراء (واقعة الطف) 61هـ"
        events [6] = "0111|سبي العترة الطاهرة (أهل البيت) إلى الكوفة بعد واقعة الطف في كربلاء 61هـ"
        events [7] = "0112|وصول السبايا إلى الكوفة 61هـ"
        events [8] = "0113|دفن شهداء الطف (ع) 61هـ"
        events [9] = "0113|واقعة الحرة في المدينة المنورة 63هـ"
        events [10] = "0117|قدوم أصحاب الفيل (جيش أبرهة الحبشي) إلى مكة وهـلاكهم 54 قبل الهجرة"
        events [11] = "0119|حركة قافلة السبايا من أهل البيت (ع) من الكوفة إلى الشام 61هـ"
        events [12] = "0125|استشهاد الإمام علي السجاد (ع) 95هـ"
        events [13] = "0125|معركة القادسية 14هـ"
        events [14] = "0201|دخول قافلة السبايا والرؤوس إلى قصر يزيد بالشام 61هـ"
        events [15] = "0201|واقعة صفين 37هـ"
        events [16] = "0203|استشهاد زيد بن علي بن الحسين (ع) 122هـ"
        events [17] = "0205|استشهاد السيدة رقية بنت الإمام الحسين (ع) 61هـ"
        events [18] = "0207|استشهاد الإمام الحسن المجتبى (ع) 50هـ"
        events [19] = "0207|مولد الإمام موسى الكاظم (ع) على رواية 128هـ"
        events [20] = "0208|وفاة سلمان المحمدي (الفارسي) 35هـ"
        events [21] = "0209|استشهاد عمار بن ياسر (ر) في صفين  37هـ"
        events [22] = "0209|معركة النهروان 38هـ"
        events [23] = "0214|استشهاد محمد بن أبي بكر والي الإمام علي بن أبي طالب (ع) على مصر 37هـ"
        events [24] = "0217|استشهاد الإمام علي الرضا (ع) على رواية 203هـ"
        events [25] = "0220|أربعينية الإمام الحسين (ع) 61هـ"
        events [26] = "0220|ورود السبايا إلى كربلاء في طريقهم إلى مدينة جدهم النبي محمد (ص) 61هـ"
        events [27] = "0223|وفاة فاطمة بنت أسد أم الإمام علي (ع) 4هـ"
        events [28] = "0225|وفاة السيدة مريم بنت عمران والدة السيد المسيح (ع)"
        events [29] = "0227|وفاة النبي يحيى (ع) 610 قبل الهجرة"
        events [30] = "0228|وفاة النبي محمد (ص) 11هـ"
        events [31] = "0229|استشهاد الإمام علي الرضا (ع) 203هـ"
        events [32] = "0301|هجرة النبي محمد (ص) إلى يثرب مرورا بغار ثور ومبيت الإمام علي (ع) على فراش النبي 1هـ"
        events [33] = "0301|غزوة دومة الجندل 5هـ"
        events [34] = "0303|خروج النبي محمد (ص) من غار ثور إلى المدينة المنورة ليلا متخفيا 1هـ"
        events [35] = "0305|وفاة السيدة سكينة بنت الإمام الحسين (ع) 117هـ"
        events [36] = "0308|استشهاد الإمام الحسن العسكري (ع) 260هـ"
        events [37] = "0310|زواج النبي محمد (ص) من خديجة 29 قبل الهجرة"
        events [38] = "0310|وفاة عبد المطلب جد النبي محمد (ص)، 46 قبل الهجرة"
        events [39] = "0312|دخول النبي محمد (ص) المدينة مهاجرا  1هـ"
        events [40] = "0315|بناء مسجد قباء (أول مسجد في الإسلام) 1هـ"
        events [41] = "0317|مولد النبي محمد (ص) عام الفيل 53 قبل الهجرة"
        events [42] = "0317|مولد الإمام جعفر الصادق (ع) 83هـ"
        events [43] = "0318|بناء المسجد النبوي في المدينة المنورة 1هـ"
        events [44] = "0322|غزوة بني النضير 3هـ"
        events [45] = "0326|إبرام معاهدة الصلح بين الإمام الحسن المجتبى (ع) ومعاوية بن أبي سفيان 41هـ"
        events [46] = "0403|رمي الحَجاج الكعبة بالنار في حصار بن الزبير واحتراقها 64هـ"
        events [47] = "0408|استشهاد السيدة فاطمة الزهراء (ع) على رواية 11هـ"
        events [48] = "0410|مولد الإمام الحسن العسكري (ع) 232هـ"
        events [49] = "0410|وفاة السيدة فاطمة المعصومة بنت الإمام الكاظم (ع) 201هـ"
        events [50] = "0410|قصف الروس لمرقد الإمام الرضا (ع) 1330هـ"
        events [51] = "0414|ثورة المختار الثقفي 66هـ"
        events [52] = "0505|مولد السيدة زينب بنت الإمام علي (ع) 5هـ"
        events [53] = "0510|واقعة الجمل 36هـ"
        events [54] = "0513|استشهاد السيدة فاطمة الزهراء (ع) 11هـ"
        events [55] = "0603|استشهاد السيدة فاطمة الزهراء (ع) على رواية 11هـ"
        events [56] = "0610|استشهاد جعفر بن أبي طالب (الطيار) 8هـ"
        events [57] = "0610|واقعة مؤتة 8هـ"
        events [58] = "0613|وفاة أم البنين فاطمة بنت حزام زوجة الإمام علي، والدة العباس 64هـ"
        events [59] = "0620|مولد السيدة فاطمة الزهراء (ع) 8 قبل الهجرة"
        events [60] = "0701|مولد الإمام محمد الباقر (ع) 57هـ"
        events [61] = "0702|مولد الإمام علي الهادي (ع) 212هـ"
        events [62] = "0703|استشهاد الإمام علي الهادي (ع) 254هـ"
        events [63] = "0706|استشهاد الإمام موسى الكاظم (ع) على رواية 183هـ "
        events [64] = "0710|مولد الإمام محمد الجواد (ع) 195هـ"
        events [65] = "0712|قدوم الإمام علي (ع) إلى الكوفة واتخاذها مقرا لخلافته 36هـ"
        events [66] = "0712|وفاة العباس بن عبدالمطلب عم النبي محمد (ص) 32هـ"
        events [67] = "0713|مولد الإمام علي بن أبي طالب (ع) 23 قبل الهجرة"
        events [68] = "0715|النبي محمد (ص) يعقد قران الإمام علي والسيدة فاطمة (ع) 1هـ"
        events [69] = "0715|وفاة السيدة زينب الحوراء (ع) 62هـ"
        events [70] = "0715|تحول القبلة من القدس إلى الكعبة أثناء صلاة الظهر 2هـ"
        events [71] = "0721|مولد السيدة سكينة بنت الإمام الحسين (ع) 43هـ"
        events [72] = "0724|فتح حصون خيبر بيد الإمام علي (ع) 7هـ"
        events [73] = "0724|عودة جعفر الطيار وصحبه من الحبشة"
        events [74] = "0725|استشهاد الإمام موسى الكاظم (ع) 183هـ"
        events [75] = "0727|بعثة النبي محمد (ص) 13 قبل الهجرة"
        events [76] = "0727|وفاة أبي طالب (ع) عم النبي محمد وكافله على رواية  5 قبل الهجرة"
        events [77] = "0728|حركة الإمام الحسين (ع) من المدينة إلى مكة المكرمة 60هـ"
        events [78] = "0803|مولد الإمام الحسين (ع) 3هـ"
        events [79] = "0804|مولد العباس بن علي بن أبي طالب (ع) 26هـ"
        events [80] = "0805|مولد الإمام علي السجاد (ع) 38هـ"
        events [81] = "0808|بداية الغيبة الصغرى للإمام المهدي (عج)"
        events [82] = "0811|مولد علي الأكبر ابن الإمام الحسين (ع) 33هـ"
        events [83] = "0815|مولد الإمام الحجة بن الحسن العسكري بقية الله الأعظم سلام الله عليه وعلى آبائه 255هـ"
        events [84] = "0819|غزوة بني المصطلق (المريسيع) 5هـ"
        events [85] = "0902|تولي الإمام الرضا (ع) ولاية عهد المأمون العباسي 201هـ"
        events [86] = "0903|نزول المصحف على إبراهيم (ع)"
        events [87] = "0906|البيعة بولاية العهد للإمام علي الرضا (ع) على رواية 201هـ"
        events [88] = "0906|نزول التوراة على موسى (ع)"
        events [89] = "0907|وفاة أبي طالب (ع) عم النبي محمد وكافله قبل الهجرة"
        events [90] = "0908|نزول الإنجيل على عيسى (ع)"
        events [91] = "0910|وفاة أم المؤمنين خديجة بنت خويلد (ع) 3 قبل الهجرة"
        events [92] = "0912|يوم المؤاخاة يبن المهاجرين والأنصار في المدينة وقد آخى النبي محمد (ص) بينه وبين الإمام علي (ع)"
        events [93] = "0914|استشهاد المختار الثقفي (ر) 67هـ"
        events [94] = "0915|مولد الإمام الحسن المجتبى (ع) 3هـ"
        events [95] = "0915|خروج مسلم بن عقيل رسولا للإمام الحسين (ع) لأهل الكوفة 60هـ"
        events [96] = "0917|غزوة بدر الكبرى 2هـ"
        events [97] = "0918|بعد غروب هـذا اليوم تبدأ ليالي القدر المباركة"
        events [98] = "0918|نزول الزبور على داوود (ع)"
        events [99] = "0919|جرح الإمام علي (ع) بسيف عبدالرحمن بن ملجم المرادي الخارجي 40هـ"
        events [100] = "0920|فتح مكة المكرمة 8هـ"
        events [101] = "0920|فتح مصر 20هـ"
        events [102] = "0920|احتمال ليلة القدر"
        events [103] = "0921|استشهاد الإمام علي بن أبي طالب (ع) 40هـ"
        events [104] = "0922|ليلة نزول القرآن"
        events [105] = "0923|ليلة القدر على حسب اغلب الروايات"
        events [106] = "1003|مقتل عمرو بن ود العامري بيد الإمام علي (ع)"
        events [107] = "1003|غزوة الخندق 5هـ"
        events [108] = "1004|بداية الغيبة الكبرى للإمام المهدي (ع)"
        events [109] = "1004|وفاة علي بن محمد السمري النائب الرابع للإمام المهدي المنتظر (عج) 329هـ"
        events [110] = "1005|وصول مسلم بن عقيل رسولا للإمام الحسين (ع) إلى الكوفة 60هـ"
        events [111] = "1006|يوم حنين 5هـ"
        events [112] = "1012|وفاة الشاه عبدالعظيم ابن الإمام الكاظم (ر) 252هـ"
        events [113] = "1015|معركة أحد وشهادة حمزة عم النبي محمد (ص) 3هـ"
        events [114] = "1025|استشهاد الإمام جعفر الصادق (ع) 148هـ"
        events [115] = "1029|وفاة إبراهيم ابن النبي محمد (ص) 10هـ"
        events [116] = "1101|مولد فاطمة المعصومة بنت الإمام الكاظم (ع) 173هـ"
        events [117] = "1101|صلح الحديبية 6هـ"
        events [118] = "1105|رفع قواعد الكعبة على يد أبو الأنبياء إبراهيم وابنه إسماعيل (ع)"
        events [119] = "1107|فلق البحر لنبي الله موسى (ع)"
        events [120] = "1108|فرض الحج 8هـ"
        events [121] = "1111|مولد الإمام علي الرضا (ع) 148هـ"
        events [122] = "1117|رحيل الإمام موسى الكاظم (ع) من المدينة المنورة وحبسه 179هـ"
        events [123] = "1123|استشهاد الإمام علي الرضا (ع) على رواية  203هـ"
        events [124] = "1123|غزوة بني قريضة 5هـ"
        events [125] = "1125|خروج النبي محمد (ص) من المدينة لأداء فريضة الحج"
        events [126] = "1125|خروج الإمام الرضا (ع) من المدينة إلى خراسان"
        events [127] = "1125|مولد النبي إبراهيم (ع) على رواية"
        events [128] = "1125|يوم دحو الأرض (انبساط الأرض من تحت الكعبة على الماء)"
        events [129] = "1129|استشهاد الإمام محمد الجواد (ع) 220هـ"
        events [130] = "1201|زواج الإمام علي من السيدة فاطمة الزهراء (ع) 2هـ"
        events [131] = "1203|وصول النبي محمد (ص) إلى مكة لحجة الوداع 10هـ"
        events [132] = "1203|أخذ الإمام علي (ع) سورة براءة لتبليغها في الحج 9هـ"
        events [133] = "1205|وفاة الصحابي أبو ذر الغفاري (ر) 32هـ"
        events [134] = "1207|استشهاد الإمام محمد الباقر (ع) 114هـ"
        events [135] = "1208|خروج الإمام الحسين (ع) من مكة إلى العراق 60هـ"
        events [136] = "1208|ظهور مسلم بن عقيل في الكوفة داعيا للإمام الحسين (ع)"
        events [137] = "1208|واقعة فخ واستشهاد الحسين بن علي (العابد) 169هـ"
        events [138] = "1208|يوم التروية"
        events [139] = "1209|النبي محمد (ص) يأمر بغلق جميع أبواب مسجده إلا باب الإمام علي (ع)"
        events [140] = "1209|استشهاد مسلم بن عقيل وهاني بن عروة (ر) 60هـ"
        events [141] = "1210|الإمام علي (ع) يبلغ المشركين سورة براءة 9هـ"
        events [142] = "1214|انتهاك القرامطة حرمة مكة المكرمة والبيت الحرام ونهب الحجر الأسود لمدة 20 سنة 317هـ"
        events [143] = "1215|مولد الإمام علي الهادي (ع) على رواية 212هـ"
        events [144] = "1218|عيد الغدير الأغر 10هـ"
        events [145] = "1220|مولد الإمام موسى الكاظم (ع) 128هـ"
        events [146] = "1223|استشهاد ميثم التمار (ر) 60هـ"
        events [147] = "1224|خروج النبي محمد (ص) بأهل بيته لمباهلة نصارى نجران 10هـ"
        events [148] = "1224|تصدق الإمام علي (ع) بالخاتم"
        events [149] = "1225|البيعة للإمام علي (ع) بالخلافة 35هـ"
        events [150] = "1225|نزول الآيات الثمانية عشرة من سورة الدهر في فضل أهل البيت (ع)"

        // Any language other than "ar", including "fa", gets the English texts. Each index is
        // rewritten with the same key as its Arabic entry, so a given monthDay yields the same
        // number of lines in both languages.
        if(AppState.language != "ar"){
            events[ 0 ] = "0101|Invasion of Dhat al-Riqae, 5 AH"
            events[ 1 ] = "0102|Imam al-Hussain (AS) reached Karbala, 61 AH"
            events[ 2 ] = "0103|Army of Umar bin Saad reached Karbala from Kufa, 61 AH"
            events[ 3 ] = "0107|Access to water was banned to Ahlul-Bayt (AS)  in Karbala, 61 AH"
            events[ 4 ] = "0110|Martyrdom of Imam al-Hussain (AS), his family members, and his close friends , 61 AH"
            events[ 5 ] = "0110|Day of Ashurah (Incident of al-Taff), 61 AH"
            events[ 6 ] = "0111|Captivity of Imam al-Hussain (AS) family to Kufa after incident of al-Taff, 61 AH"
            events[ 7 ] = "0112|Imam al-Hussain (AS) family reached Kufa, 61 AH"
            events[ 8 ] = "0113|Burial of al-Taff Martyrs (AS), 61 AH"
            events[ 9 ] = "0113|Incident of al-Harrah in Medina, 63 AH"
            events[ 10 ] = "0117|Arrival of the elephant owners (Abraha al-Habashi Army) to Mecca and their destruction, 54 before Hijrah"
            events[ 11 ] = "0119|Movement of the convoy of captives from Ahlul-Bayt (AS) from Kufa to Sham 61 AH"
            events[ 12 ] = "0125|Martyrdom of Imam Ali al-Sajjad (AS), 95 AH"
            events[ 13 ] = "0125|Battle of al-Qadisiyyah, 14 AH"
            events[ 14 ] = "0201|Convoy of captives and captives entered the palace of Yazid in the Levant, 61 AH"
            events[ 15 ] = "0201|Incident of Siffin, 37 AH"
            events[ 16 ] = "0203|Martyrdom of Zayd bin Ali bin al-Hussain (AS), 122 AH"
            events[ 17 ] = "0205|Martyrdom of Sayyedah Ruqaiyah daughter of Imam al-Hussain (AS), 61 AH"
            events[ 18 ] = "0207|Martyrdom of Imam al-Hassan al-Mojtaba (AS), 50 AH"
            events[ 19 ] = "0207|Birth of Imam Moosa al-Kazim (AS)  according to a narration, 128 AH"
            events[ 20 ] = "0208|Death of Salman al-Farsi, 35 AH"
            events[ 21 ] = "0209|Martyrdom of Ammar bin Yasir (RA) in Siffin, 37 AH"
            events[ 22 ] = "0209|Battle of Naharwan, 38 AH"
            events[ 23 ] = "0214|Martyrdom of Mohammed bin Ebi Bakr the Governor of Egypt by Imam Ali (AS), 37 AH"
            events[ 24 ] = "0217|Martyrdom of Imam Ali al-Ridha (AS) according to a narration, 203 AH"
            events[ 25 ] = "0220|Forty days (Arbaeenyeh) of Imam al-Hussain (AS), 61 AH"
            events[ 26 ] = "0220|Captives arrived in Karbala on their way to the city of their grandfather, the Prophet Mohammed (SAWW) 61 AH"
            events[ 27 ] = "0223|Death of Fatima bint Asad, the mother of Imam Ali (AS), 4 AH"
            events[ 28 ] = "0225|Death of Maryam bint Imran mother of Isa (Jesus) (AS)"
            events[ 29 ] = "0227|Death of Prophet Yahya (AS), 610 before Hijrah"
            events[ 30 ] = "0228|Death of the Prophet Mohammed (SAWW), 11 AH"
            events[ 31 ] = "0229|Martyrdom of Imam Ali al-Rida (AS), 203 AH"
            events[ 32 ] = "0301|Migration of the Prophet Mohammed (SAWW) to Yathrib, passing through the cave of Thawr and the overnight stay of Imam Ali (AS) on the Prophet's bed, 1 AH"
            events[ 33 ] = "0301|Invasion of Dumat al-Jandal, 5 AH"
            events[ 34 ] = "0303|Exit of the Prophet Mohammed (SAWW) from the cave of Thawr to Medina at night in disguise, 1 AH"
            events[ 35 ] = "0305|Death of Sukayna bint Imam al-Hussain (AS), 117 AH"
            events[ 36 ] = "0308|Martyrdom of Imam al-Hasan al-Askari (AS), 260 AH"
            events[ 37 ] = "0310|Marriege of Prophet Mohammed (SAWW) Khadija, 29 before the Hijrah"
            events[ 38 ] = "0310|Death of Abdul-Muttalib, the grandfather of the Prophet Mohammed (SAWW), 46 before Hijrah"
            events[ 39 ] = "0312|Prophet Mohammed (SAWW) entered Medina, emigrating, 1 AH"
            events[ 40 ] = "0315|Built of Quba Mosque (first mosque in Islam), 1 AH"
            events[ 41 ] = "0317|Birth of Prophet Mohammed (SAWW), 53 before Hijrah"
            events[ 42 ] = "0317|Birth of Imam Jafar al-Sadiq (AS), 83 AH"
            events[ 43 ] = "0318|Built of al-Masjid al-Nabawi in Medina, 1 AH"
            events[ 44 ] = "0322|Invasion of Banu al-Nadir, 3 AH"
            events[ 45 ] = "0326|Conclusion of a peace treaty between Imam Al-Hasan Al-Mujtaba (AS) and Muawiyah bin Ebi Sufyan, 41 AH"
            events[ 46 ] = "0403|Al-Hajjaj throwing the Kaaba with fire during the siege and burning of bin al-Zubayr, 64 AH"
            events[ 47 ] = "0408|Martyrdom of Sayyedah Fatima al-Zahraa (AS) according to a narration, 11 AH"
            events[ 48 ] = "0410|Birth of Imam al-Hasan al-Askari (AS), 232 AH"
            events[ 49 ] = "0410|Death of Sayyedah Fatima al-Masumah bint Imam Musa al-Kadhim (AS), 201 AH"
            events[ 50 ] = "0410|Russian bombing of the shrine of Imam al-Reza (AS), 1330 AH"
            events[ 51 ] = "0414|Revolution of al-Mukhtar al-Thaqafi, 66 AH"
            events[ 52 ] = "0505|Birth of Sayyedah Zainab bint Imam Ali (AS), 5 AH"
            events[ 53 ] = "0510|Incident  of Jamal, 36 AH"
            events[ 54 ] = "0513|Martyrdom of Sayyedah Fatima Zahraa (AS), 11 AH"
            events[ 55 ] = "0603|Martyrdom of Sayyedah Fatima al-Zahraa (AS) according to a narration, 11 AH"
            events[ 56 ] = "0610|Martyrdom of Jaafar bin Ebi Talib (al-Taayyar), 8 AH"
            events[ 57 ] = "0610|Incident  of Muta, 8 AH"
            events[ 58 ] = "0613|Death of Fatima bint Hizam (Um al-Banin) wife of Imam Ali (AS) and mother of al-Abbas bin Ali, 64 AH"
            events[ 59 ] = "0620|Birth of Sayyedah Fatima al-Zahraa (AS), 8 before the Hijrah"
            events[ 60 ] = "0701|Birth of Imam Mohammed al-Baqir (AS), 57 AH"
            events[ 61 ] = "0702|Birth of Imam Ali al-Hadi (AS), 212 AH"
            events[ 62 ] = "0703|Martyrdom of Imam Ali al-Hadi (AS), 254 AH"
            events[ 63 ] = "0706|Martyrdom of Imam Musa al-Kadhim (AS) according to a narration, 183 AH"
            events[ 64 ] = "0710|Birth of Imam Mohammed al-Jawad (AS), 195 AH"
            events[ 65 ] = "0712|Arrival of Imam Ali (AS) to Kufa and taking it as the seat of his caliphate 36 AH"
            events[ 66 ] = "0712|Death of Al-Abbas bin Abdul-Muttalib, uncle of the Prophet Mohammed (SAWW) 32 AH"
            events[ 67 ] = "0713|Birth of Imam Ali bin Ebi Talib (AS), 23 before Hijrah"
            events[ 68 ] = "0715|Prophet Mohammed (SAWW) marry Imam Ali and Sayyedah Fatima al-Zahraa (AS), 1 AH"
            events[ 69 ] = "0715|Death of Sayyedah Zainab al-Hawraa (AS), 62 AH"
            events[ 70 ] = "0715|Shifting the qibla from Quds to Kaaba during the Dhuhr prayer, 2 AH"
            events[ 71 ] = "0721|Birth of Lady Sokainah, daughter of Imam Hussain (AS), 43 AH"
            events[ 72 ] = "0724|Conquest of the forts of Khaybar by the Imam Ali (AS), 7 AH"
            events[ 73 ] = "0724|Return of Jaafar Al-Tayyar and his companions from Abyssinia"
            events[ 74 ] = "0725|Martyrdom of Imam Moosa al-Kazem (AS), 183 AH"
            events[ 75 ] = "0727|Mission of Prophet Mohammed (SAWW), 13 before Hijrah"
            events[ 76 ] = "0727|Death of Abu Talib (AS) uncle and guardian of the Prophet Muhammad (SAWW) according to a narration, 5 before Hijrah"
            events[ 77 ] = "0728|Movement of Imam al-Hussain (AS) from Madinah to Makkah, 60 AH"
            events[ 78 ] = "0803|Birth of Imam al-Hussain (AS), 3 AH"
            events[ 79 ] = "0804|Birth of al-Abbas bin Ali bin Ebi Talib (AS), 26 AH"
            events[ 80 ] = "0805|Birth of Imam Ali al-Sajjad (AS), 38 AH"
            events[ 81 ] = "0808|Minor Occultation of Imam Mohammed al-Mahdi (AS)"
            events[ 82 ] = "0811|Birth of Ali al-Akbar sun of Imam al-Hussain (AS), 33 AH"
            events[ 83 ] = "0815|Birth of Imam (al-Hujjah) Mohammed al-Mahdi (AS), 255 AH"
            events[ 84 ] = "0819|Invasion of Banu al-Mustaliq, 5 AH"
            events[ 85 ] = "0902|Imam al-Reza (AS) assumed the mandate of the Abbasid Mamoon era, 201 AH"
            events[ 86 ] = "0903|Revelation of the Qur’an to Ibrahim (AS)"
            events[ 87 ] = "0906|Allegiance to the mandate of the Covenant to Imam Ali al-Reza (AS) according to a narration, 201 AH"
            events[ 88 ] = "0906|Revelation of the Torah to Moses (AS)"
            events[ 89 ] = "0907|Death of Abu Talib (AS) uncle and guardian of the Prophet Muhammad (SAWW), 5 before Hijrah"
            events[ 90 ] = "0908|Revelation of the Gospel to Jesus (AS)"
            events[ 91 ] = "0910|Death of the mother of the believers Khadija bint Khuwaylid (AS), 3 before Hijrah"
            events[ 92 ] = "0912|Day of fraternity between the Emigrants and the Ansar in Medina, and the Prophet Mohammed (SAWW) made a brotherhood between him and Imam Ali (AS)."
            events[ 93 ] = "0914|Martyrdom of Al-Mukhtar Al-Thaqafi (RA),67 AH"
            events[ 94 ] = "0915|Birth of Imam Hasan al-Mujtaba (AS), 3 AH"
            events[ 95 ] = "0915|Muslim bin Aqeel came out as a messenger of Imam Hussain (AS) to the people of Kufa, 60 AH"
            events[ 96 ] = "0917|Invasion of Badr al-Kubra, 2 AH"
            events[ 97 ] = "0918|After sunset of this day, the blessed nights of fate begin"
            events[ 98 ] = "0918|Revelation of Zabur to David (AS)"
            events[ 99 ] = "0919|Imam Ali (AS) was wounded by the sword of Abdul Rahman bin Muljam al-Muradi al-Kharji, 40 AH"
            events[ 100] = "0920|Conquest of Makkah Al-Mukarramah, 8 AH"
            events[ 101] = "0920|Conquest of Egypt, 20 AH"
            events[ 102] = "0920|Possibility of Laylat al-Qadr"
            events[ 103] = "0921|Martyrdom of Imam Ali bin Ebi Talib (AS), 40 AH"
            events[ 104] = "0922|Night of the revelation of the Qur'an"
            events[ 105] = "0923|Night of Qadr, according to most of the narrations"
            events[ 106] = "1003|Amr bin Wad al-Amiri was killed by Imam Ali (AS)"
            events[ 107] = "1003|Invasion of al-Khandaq, 5 AH"
            events[ 108] = "1004|Great Occultation of Imam Mohammed al-Mahdi (AS)"
            events[ 109] = "1004|Death of Ali bin Mohammed al-Samri, the fourth deputy of the Awaited Imam Mahdi (may God bless him and grant him peace) 329 AH"
            events[ 110] = "1005|Arrival of Muslim bin Aqeel as a messenger of Imam Hussain (AS) to Kufa, 60 AH"
            events[ 111] = "1006|Day of Honain, 5 AH"
            events[ 112] = "1012|Death of Shah Abdul-Azim, son of Imam al-Kadhim (RA) 252 AH"
            events[ 113] = "1015|Battle of Uhud and the martyrdom of Hamzah, uncle of the Prophet Mohammed (SAWW) 3 AH"
            events[ 114] = "1025|Martyrdom of Imam Jafar al-Sadiq (AS), 148 AH"
            events[ 115] = "1029|Death of Ibrahim, son of Prophet Mohammed (SAWW), 10 AH"
            events[ 116] = "1101|Birth of Fatima al-Ma'sumah, daughter of Imam al-Kadhim (AS) 173 AH"
            events[ 117] = "1101|Treaty of al-Hudaibiya, 6 AH"
            events[ 118] = "1105|Lifting the bases of the Kaaba at the hands of the father of the prophets Ibrahim and his son Ismail (AS)"
            events[ 119] = "1107|Cleavage of the sea for the Prophet Moses (AS)"
            events[ 120] = "1108|Obligatory Hajj, 8 AH"
            events[ 121] = "1111|Birth of Imam Ali al-Raza (AS), 148 AH"
            events[ 122] = "1117|Departure of Imam Musa al-Kadhim (AS) from Medina and his imprisonment, 179 AH"
            events[ 123] = "1123|Martyrdom of Imam Ali al-Ridha (AS) according to a narration, 203 AH"
            events[ 124] = "1123|Invasion of Beni Qurayza, 5 AH"
            events[ 125] = "1125|Departure of the Prophet Mohammed(AS) from Medina to perform Hajj"
            events[ 126] = "1125|Departure of Imam al-Reza (AS) from Medina to Khurasan"
            events[ 127] = "1125|Birth of Prophet Ibrahim (AS) according to a narration"
            events[ 128] = "1125|Day of Dawn of the Earth (the earth unfolds from under the Kaaba over the water)"
            events[ 129] = "1129|Martyrdom of Imam Mohammed al-Jawad (AS), 220 AH"
            events[ 130] = "1201|Marriage of Imam Ali and Sayyedah Fatima al-Zahraa (AS), 2 AH"
            events[ 131] = "1203|Arrival of the Prophet Mohammed (SAWW) to Mecca for the Farewell Pilgrimage, 10 AH"
            events[ 132] = "1203|Imam Ali (AS) took Surah Al-Baraa’ to convey it during Hajj, 9 AH"
            events[ 133] = "1205|Death of Abu Dhar al-Ghifari (RA), 32 AH"
            events[ 134] = "1207|Martyrdom of Imam Mohammed al-Baqir (AS), 114 AH"
            events[ 135] = "1208|Departure of Imam Hussain (AS) from Mecca to Iraq, 60 AH"
            events[ 136] = "1208|Appearance of Muslim bin Aqil in Kufa, calling for Imam Hussain (AS)"
            events[ 137] = "1208|Incident of Fakh and the Martyrdom of Al-Hussain Bin Ali (Al-Abed), 169 AH"
            events[ 138] = "1208|Day of al-Tarwiah"
            events[ 139] = "1209|Prophet Mohammed (AS) orders the closure of all the doors of his mosque except for the door of Imam Ali (AS)."
            events[ 140] = "1209|Martyrdom of Muslim bin Aqeel and Hani bin Urwa (RA), 60 AH"
            events[ 141] = "1210|Imam Ali (AS) reached the polytheists Surah Bara'ah, 9 AH"
            events[ 142] = "1214|Qarmatians violated the sanctity of Mecca and the Sacred House and looted the Black Stone for 20 years, 317 AH"
            events[ 143] = "1215|Birth of Imam Ali al-Hadi (AS) according to a narration, 212 AH"
            events[ 144] = "1218|Eid al-Ghadir, 10 AH"
            events[ 145] = "1220|Birth of Imam Moosa al-Kazim (AS), 128 AH"
            events[ 146] = "1223|Martyrdom of Maytham al-Tammar (RA), 60 AH"
            events[ 147] = "1224|Departure of the Prophet Muhammad (SAWW) with his family to pay tribute to the christians of Najran, 10 AH"
            events[ 148] = "1224|Dole of the Imam Ali (AS) with the ring"
            events[ 149] = "1225|Allegiance to the Imam Ali (AS) in the caliphate, 35 AH"
            events[ 150] = "1225|Revelation of the eighteen verses of Surah al-Dahr in praise of Ahl al-Bayt (AS)"
        }


        // Each entry is "MMDD|text"; entries whose date part matches (or is empty) are listed
        var eventsInDate = ""
        // A linear scan over all 151 entries that never stops early, so entries with the same key
        // anywhere in the table are all collected.
        for (i in events.indices) {
            val currentEvent = events[i]
            // The first four characters are the date key compared against monthDay.
            val datePart = AstroUtils.leftChars(4,currentEvent)
            // The comparison is exact string equality, so monthDay must be zero-padded: "110" or
            // "1-10" matches nothing and the method returns an empty string.
            if (datePart == monthDay || datePart == "") {

                // The second argument, length - 5, is the length of the text after the
                // five-character "MMDD|" prefix. Hits are joined by string concatenation, each
                // ending in "\n", so a non-empty result keeps a trailing newline.
                eventsInDate += "•\t " + AstroUtils.substringAt(6,currentEvent.length - 5,currentEvent) + "\n"
            }
        }


        // Empty when no entry matched; callers get no separate no-events signal.
        return eventsInDate
    }



    // The previous day's sunset: the start of the night of the shown day.
    @JvmStatic
    var nightStartHrs: Double = 0.0
    /**
     * Filled by loadAndCompute with the stored defaults list whenever it is not called input-only,
     * and only row 0 is read. It stays null until then, and getLanguageIndex falls back to
     * AppState.language while it is null or empty.
     */
    @JvmField
    var cachedList: MutableList<PrayerRecord>? = null
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var focusedField: String = "Open"
    @JvmField
    var languageChanged = false
    /**
     * Nine prayer slot numbers, one per notification channel number n. initChannelIndexes fills
     * them, and createChannels calls it before naming channels; before that call every entry is 0.
     */
    @JvmField
    val channelIndexes: IntArray = IntArray(9)
    @JvmField
    var locationClient: FusedLocationProviderClient? = null

    /**
     * Only the first two characters decide the index, so "en-GB" gives 1 and "fa_IR" gives 2. Any
     * other code, or one that is too short, maps to 1, the same index as "en".
     */
    @JvmStatic
    fun languageToIndex(lanStr: String): Int {
        return when (AstroUtils.leftChars(2, lanStr)) {
            "ar" -> 0
            "en" -> 1
            "fa" -> 2
            else -> 1
        }
    }

    @JvmStatic
    fun indexToLanguage(index: Int): String {
        // The inverse of languageToIndex for 0, 1 and 2. Any other index yields "en", so 7 comes
        // back as 1 after a round trip.
        return when (index) {
            0 -> "ar"
            1 -> "en"
            2 -> "fa"
            else -> "en"
        }
    }

    /**
     * Test-mode replacement for the real calculation. Starting at AppState.testStartHour on
     * today's date, it writes nine slots at 5-second steps and names each from the PrayerCalc name
     * tables. With start hour h, slot 0 gets h plus 0 seconds, slot 2 gets h plus 5 seconds, and
     * so on up to slot 11 at h plus 40 seconds. Slots it does not touch keep whatever the last
     * calculation stored.
     */
    @JvmStatic
    fun updateTimes() {
        // android.text.format.Time gives a zero-based month, hence the + 1 below. The date used is
        // today, whatever date loadAndCompute was given.
        val time = Time()
        time.setToNow()
        val yy = time.year
        val mm = time.month + 1
        val dd = time.monthDay
        val hour = 0.0
        val minute = 0
        val startHour = AppState.testStartHour
        val second = 0.0
        val firstStep = 0.0
        // AppState.shownDate becomes today's date at hour 0, written with format code 56, whatever
        // date was passed to loadAndCompute.
        val dateStr = HijriConverter.formatDate(yy, mm, dd, hour, minute, second, 56)
        AppState.shownDate = dateStr
        // Loading the start time sets HijriConverter.defaultCalendar, which st refers to next.
        // Every later slot reloads with a larger seconds argument and then reads st's fields
        // again.
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + firstStep, 64), true)
        val st = HijriConverter.defaultCalendar
        // Decimal hours from the loaded calendar: 14:30:15 gives 14 + 0.5 + 0.0041667 =
        // 14.5041667.
        var clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        // Slots are filled in the order 0, 2, 3, 4, 5, 7, 8, 10, 11, with offsets of 0 to 8 times
        // stepSeconds. Slots 1, 6 and 9 are left unchanged.
        val previousSunset = PrayerCalc.prayers[0].prayer
        // The date field is written at hour 0 with format code 120; the time of day is kept apart
        // in hours and timeText.
        previousSunset.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        previousSunset.hours = clockHours
        previousSunset.timeText = AstroUtils.formatTimeValue(0, clockHours)
        val arabicNames = PrayerCalc.arabicNames
        // Names come from PrayerCalc's tables at the slot's own index, so slot k carries names[k].
        previousSunset.arabicName = arabicNames[0]
        val englishNames = PrayerCalc.englishNames
        previousSunset.englishName = englishNames[0]
        // Each following time is loaded 5 seconds further on from the previous one
        val stepSeconds = 5.0
        // Only the seconds argument grows. The largest is 0 + 8 × 5 = 40, so the seconds stay
        // under 60 across all nine loads.
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val fajr = PrayerCalc.prayers[2].prayer
        fajr.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        fajr.hours = clockHours
        fajr.timeText = AstroUtils.formatTimeValue(0, clockHours)
        fajr.arabicName = arabicNames[2]
        fajr.englishName = englishNames[2]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 2 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val trueFajr = PrayerCalc.prayers[3].prayer
        trueFajr.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        trueFajr.hours = clockHours
        trueFajr.timeText = AstroUtils.formatTimeValue(0, clockHours)
        trueFajr.arabicName = arabicNames[3]
        trueFajr.englishName = englishNames[3]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 3 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val sunrise = PrayerCalc.prayers[4].prayer
        sunrise.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        sunrise.hours = clockHours
        sunrise.timeText = AstroUtils.formatTimeValue(0, clockHours)
        sunrise.arabicName = arabicNames[4]
        sunrise.englishName = englishNames[4]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 4 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val noon = PrayerCalc.prayers[5].prayer
        noon.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        noon.hours = clockHours
        noon.timeText = AstroUtils.formatTimeValue(0, clockHours)
        noon.arabicName = arabicNames[5]
        noon.englishName = englishNames[5]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 5 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val sunset = PrayerCalc.prayers[7].prayer
        sunset.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        sunset.hours = clockHours
        sunset.timeText = AstroUtils.formatTimeValue(0, clockHours)
        sunset.arabicName = arabicNames[7]
        sunset.englishName = englishNames[7]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 6 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        val maghrib = PrayerCalc.prayers[8].prayer
        maghrib.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        maghrib.hours = clockHours
        maghrib.timeText = AstroUtils.formatTimeValue(0, clockHours)
        maghrib.arabicName = arabicNames[8]
        maghrib.englishName = englishNames[8]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 7 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        // Slot 10 is written directly here; on the normal path loadAndCompute derives it as the
        // midpoint of the night instead.
        val midnight = PrayerCalc.prayers[10].prayer
        midnight.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        midnight.hours = clockHours
        midnight.timeText = AstroUtils.formatTimeValue(0, clockHours)
        midnight.arabicName = arabicNames[10]
        midnight.englishName = englishNames[10]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, startHour, minute, second + 8 * stepSeconds, 64), true)
        clockHours = st.hour + st.minute / 60.0 + st.second / 3600.0
        // Slot 11 is the last of the nine. The order 0, 2, 3, 4, 5, 7, 8, 10, 11 matches the list
        // initChannelIndexes assigns to channels 0 to 8.
        val lastSlot = PrayerCalc.prayers[11].prayer
        lastSlot.date = HijriConverter.formatDate(st.year, st.month, st.day, 0.0, 0, 0.0, 120)
        lastSlot.hours = clockHours
        lastSlot.timeText = AstroUtils.formatTimeValue(0, clockHours)
        lastSlot.arabicName = arabicNames[11]
        lastSlot.englishName = englishNames[11]
    }

    /**
     * Computes all slots for date, or for today when date is blank. Settings come from input
     * fields first; then, unless inputOnly is true, stored defaults row 0 overwrites them, while
     * AppState.testStartHour comes from input alone. In test mode with a nonzero start hour it
     * hands off to updateTimes and returns. Otherwise PrayerCalc fills the daytime slots, this
     * method derives midnight and the two night thirds (slots 10, 24 and 25), and then it runs the
     * evening, four shadow and night computations.
     */
    @JvmStatic
    fun loadAndCompute(date: String, input: String, inputOnly: Boolean) {
        // With neither input nor stored defaults, everything below runs with latitude, longitude,
        // zone, elevation and temperature at 0 and every angle index at 0.
        var inDate = date
        var lng = 0.0
        var lat = 0.0
        var zone = 0.0
        var elevation = 0.0
        var dstFlag = 0
        var fajrIndex = 0
        var trueFajrIndex = 0
        var maghribIndex = 0
        var phaseIndex = 0
        var temperature = 0.0
        var remark = ""
        // Blank or all-whitespace dates become today at hour 0 in format code 120; any other text
        // is used as given.
        if (inDate.trim().toString() == "") {
            val time = Time()
            time.setToNow()
            val yy = time.year
            val mm = time.month + 1
            val dd = time.monthDay
            inDate = HijriConverter.formatDate(yy, mm, dd, 0.0, 0, 0.0, 120)
        }
        // shownDate is set before any computation, so it holds the requested date even if a later
        // step throws.
        AppState.shownDate = inDate
        HijriConverter.loadDateInto(inDate, true)
        // An empty input skips parsing, so AppState.testMode and AppState.testStartHour keep
        // whatever earlier calls left in them.
        if (input != "") {
            // Index 27 is read, so the string needs at least 28 comma-separated fields; a shorter
            // one throws out of this method. The last field always sets AppState.testStartHour,
            // whatever the field count.
            val paramsArray = input.split(",")
            // Fields are positional, in the order formatDefaults writes them. Fields 1 to 5 are
            // latitude, longitude, zone, altitude and the dst flag; 10 to 13 are the four angle
            // indexes; 27 is the temperature. A non-numeric field throws NumberFormatException out
            // of the method.
            lat = paramsArray[1].toDouble()
            lng = paramsArray[2].toDouble()
            zone = paramsArray[3].toDouble()
            elevation = paramsArray[4].toDouble()
            dstFlag = paramsArray[5].toInt()
            fajrIndex = paramsArray[10].toInt()
            trueFajrIndex = paramsArray[11].toInt()
            maghribIndex = paramsArray[12].toInt()
            phaseIndex = paramsArray[13].toInt()
            temperature = paramsArray[27].toDouble()
            // A temperature of exactly -1.0 turns on alarm mode. That mode later takes the
            // updateTimes path instead of the angle calculations.
            AppState.testMode = temperature == -1.0
            AppState.testStartHour = paramsArray[paramsArray.size - 1].toDouble()
        }
        // Unless inputOnly is true, row 0 of the stored defaults replaces every input-derived
        // value and test mode, but testStartHour is kept from input. A null locationStore fails
        // the !!, and any exception is swallowed, leaving the input values in place. An empty list
        // changes nothing.
        if (!inputOnly) {
            try {
                cachedList = AppState.locationStore!!.getDefaults()
                if (cachedList!!.size > 0) {
                    lat = cachedList!![0].latitude
                    lng = cachedList!![0].longitude
                    zone = cachedList!![0].timeZone
                    elevation = cachedList!![0].altitude
                    dstFlag = cachedList!![0].dst
                    fajrIndex = cachedList!![0].fajrAngleIndex
                    trueFajrIndex = cachedList!![0].trueFajrAngleIndex
                    maghribIndex = cachedList!![0].maghribAngleIndex
                    phaseIndex = cachedList!![0].nightLengthIndex
                    val record = cachedList!![0]
                    temperature = record.temperature
                    // Test mode follows the stored temperature, so a row whose temperature is not
                    // -1.0 switches off a test mode that input had set.
                    AppState.testMode = temperature == -1.0
                }
            } catch (ex: Exception) {
            }
        }
        // Alarm mode needs a nonzero AppState.testStartHour. With zero it is dropped and the temperature
        // is reset to 0.0, so the normal calculations run.
        if (AppState.testMode) {
            if (AppState.testStartHour != 0.0) {
                // updateTimes works on today's date and ignores inDate. The return skips every
                // PrayerCalc call and the night split below.
                updateTimes()
                return
            }
            AppState.testMode = false
            temperature = 0.0
        }

        // initialize runs before the angle tables are read. Each chosen index must lie within its
        // table, or the lookup throws.
        PrayerCalc.initialize()
        val fajrAngle = PrayerCalc.fajrAngles[fajrIndex].toDouble()
        val trueFajrAngle = PrayerCalc.trueFajrAngles[trueFajrIndex].toDouble()
        val maghribAngle = PrayerCalc.maghribAngles[maghribIndex].toDouble()
        HijriConverter.loadDateInto(inDate, true)
        val state = HijriConverter.defaultCalendar
        // Uses state.day - 1 with the settings chosen above. The result goes only to
        // nightStartHrs, not into a slot.
        nightStartHrs = PrayerCalc.computeReferenceTime(
            HijriConverter.formatDate(state.year, state.month, state.day - 1, 0.0, 0, 0.0, 120),
            lat, lng, zone, dstFlag, elevation, temperature
        )
        // Ready is cleared before the slots are rewritten. It is set again only once midnight, the
        // thirds and the remark are in place.
        PrayerCalc.setReady(false)
        // Order matters: these calls must fill slots 5, 7 and 8 before the night start and the day
        // shift below read them.
        PrayerCalc.computeAngleTime(inDate, lat, lng, zone, dstFlag, elevation, temperature, 2, fajrAngle)
        PrayerCalc.computeAngleTime(inDate, lat, lng, zone, dstFlag, elevation, temperature, 3, trueFajrAngle)
        PrayerCalc.computeMorningTimes(inDate, lat, lng, zone, dstFlag, elevation, temperature, 128)
        PrayerCalc.computeMiddayTimes(lat, lng, zone, dstFlag, inDate)
        PrayerCalc.computeSunsetTime(inDate, lat, lng, zone, dstFlag, elevation, temperature, 128)
        PrayerCalc.computeMaghribTime(lat, lng, zone, maghribAngle, dstFlag, 64, inDate)
        // Stored nightLengthIndex values 0 to 5 become phases 1 to 6. Phases below 4 start the
        // night at slot 7, the rest at slot 8.
        val phase = phaseIndex + 1
        val prayers = PrayerCalc.prayers
        // Slots 24, 25 and 10 are first marked -1.0 and "** na **". They read as unavailable
        // unless the night split below succeeds, instead of keeping an earlier day's values.
        val firstThirdReset = prayers[24].prayer
        firstThirdReset.hours = -1.0
        firstThirdReset.timeText = "** na **"
        val secondThirdReset = prayers[25].prayer
        secondThirdReset.hours = -1.0
        secondThirdReset.timeText = "** na **"
        val midnightReset = prayers[10].prayer
        midnightReset.hours = -1.0
        midnightReset.timeText = "** na **"
        var startHrs = if (phase < 4) {
            prayers[7].prayer.hours
        } else {
            prayers[8].prayer.hours
        }
        // -1.0 marks a time that was not found, and the fallback recomputes it directly. For
        // maghrib the fallback uses angle 0.0, dst flag 0 and code 112, not the settings used for
        // slot 8.
        if (startHrs == -1.0) {
            startHrs = if (phase < 4) {
                PrayerCalc.computeSunsetTime(inDate, lat, lng, zone, dstFlag, elevation, temperature, 128)
            } else {
                PrayerCalc.computeMaghribTime(lat, lng, zone, 0.0, 0, 112, inDate)
            }
        }
        // If the start is still -1.0, slots 10, 24 and 25 keep the "** na **" marks set above.
        if (startHrs != -1.0) {
            // The start is reduced modulo 24 by AstroUtils.mod before being turned into a day
            // fraction.
            val startWrapped = AstroUtils.mod(startHrs, 24.0, false)
            HijriConverter.loadDateInto(inDate, true)
            // nextDate is one day later, and every phase computes its end time on it.
            val nextDate = HijriConverter.formatDate(state.year, state.month, state.day + 1, 0.0, 0, 0.0, 120)
            // The phase picks the next-day end time: 1 and 4 use the fajr angle, 2 and 5 the true Fajr
            // angle, and 3 and 6 slot 14. Any other phase yields 0.0, which is not -1.0, so the
            // split still runs with an end at hour 0.
            val endHrs = when (phase) {
                // Phases 1 and 4 store the next-day time in slot 12 and read it back, and phases 2
                // and 5 do the same with slot 13. For phases 3 and 6, computeIndexedTime returns
                // its hours directly.
                1, 4 -> {
                    PrayerCalc.computeAngleTime(nextDate, lat, lng, zone, dstFlag, elevation, temperature, 12, fajrAngle)
                    prayers[12].prayer.hours
                }
                2, 5 -> {
                    PrayerCalc.computeAngleTime(nextDate, lat, lng, zone, dstFlag, elevation, temperature, 13, trueFajrAngle)
                    prayers[13].prayer.hours
                }
                3, 6 -> PrayerCalc.computeIndexedTime(nextDate, lat, lng, zone, dstFlag, elevation, temperature, 14)
                else -> 0.0
            }
            // An end of -1.0 leaves midnight and the thirds unavailable.
            if (endHrs != -1.0) {
                // Midpoint and thirds of the span between the evening time and the next day's time
                val endWrapped = AstroUtils.mod(endHrs, 24.0, false)
                // Day counts turn the start and end into fractional day numbers, so a span across
                // midnight becomes a plain subtraction.
                val today = HijriConverter.toDayCount(state.year, state.month, state.day)
                // An end after today's midday (slot 5) is taken on today's count, otherwise on
                // tomorrow's. For a start of 18.0 and an end of 4.5, 4.5 is before midday, so
                // dayShift is 1.
                val dayShift = if (endWrapped > prayers[5].prayer.hours) 0 else 1
                // The start as a day number: count 100 and 18.0 hours give 100 + 0.75 = 100.75.
                val start = startWrapped / 24.0 + (0 + today)
                HijriConverter.loadDateInto(inDate, true)
                // The daylight offset is used only for zoneOffset below. The loads around it leave
                // defaultCalendar on nextDate until the reload after the split.
                val dst = PrayerCalc.daylightOffset(dstFlag, HijriConverter.toDayCount(state.year, state.month, state.day))
                HijriConverter.loadDateInto(nextDate, true)
                val startFraction = AstroUtils.fractionPart(start)
                // Continuing the example, the end is 4.5 / 24 + 101 = 101.1875, so the night lasts
                // 101.1875 - 100.75 = 0.4375 days, or 10.5 hours.
                val nightLength = endWrapped / 24.0 + (today + dayShift) - start
                val half = 2.0
                // Midpoint in hours from the start of today: (0.4375 / 2 + 0.75) × 24 = 23.25. The
                // value reaches 24 or more when the midpoint falls after midnight, and
                // scheduleAlarm moves such times to the next day.
                val midnight = (nightLength / half + startFraction) * 24.0
                val midnightPrayer = prayers[10].prayer
                midnightPrayer.date = inDate
                midnightPrayer.angle = 0.0
                midnightPrayer.alt = 0.0
                // timeText is formatted from the same value stored in hours, so the two stay in
                // step.
                midnightPrayer.timeText = AstroUtils.formatTimeValue(0, midnight)
                midnightPrayer.hours = midnight
                midnightPrayer.type = "Slow"
                // zoneOffset is the zone plus the daylight offset for inDate, and the midpoint and
                // both thirds share it.
                val zoneOffset = zone + dst
                midnightPrayer.zoneOffset = zoneOffset
                midnightPrayer.slot = 10
                val arabicNames = PrayerCalc.arabicNames
                midnightPrayer.arabicName = arabicNames[10]
                val englishNames = PrayerCalc.englishNames
                midnightPrayer.englishName = englishNames[10]
                // Each third is cleared to "" and -1.0 before being filled; slot 25 repeats the
                // same sequence.
                val firstThird = prayers[24].prayer
                firstThird.timeText = ""
                firstThird.hours = -1.0
                val firstFraction = AstroUtils.fractionPart(start)
                val third = nightLength / 3
                // First third in the example: (0.4375 / 3 + 0.75) × 24 = (0.145833 + 0.75) × 24 =
                // 21.5 hours.
                val firstThirdHrs = (1 * third + firstFraction) * 24.0
                firstThird.date = inDate
                firstThird.angle = 0.0
                firstThird.alt = 0.0
                firstThird.timeText = AstroUtils.formatTimeValue(0, firstThirdHrs)
                firstThird.hours = firstThirdHrs
                firstThird.type = "Slow"
                firstThird.zoneOffset = zoneOffset
                firstThird.slot = 24
                firstThird.arabicName = arabicNames[24]
                firstThird.englishName = englishNames[24]
                val secondThird = prayers[25].prayer
                secondThird.timeText = ""
                secondThird.hours = -1.0
                // Two thirds of the night in the example: (0.291667 + 0.75) × 24 = 25.0. That is
                // one hour after midnight, stored as 25.0 rather than 1.0.
                val secondThirdHrs = (third * half + AstroUtils.fractionPart(start)) * 24.0
                secondThird.date = inDate
                secondThird.angle = 0.0
                secondThird.alt = 0.0
                secondThird.timeText = AstroUtils.formatTimeValue(0, secondThirdHrs)
                secondThird.hours = secondThirdHrs
                secondThird.type = "Slow"
                secondThird.zoneOffset = zoneOffset
                secondThird.slot = 25
                secondThird.arabicName = arabicNames[25]
                secondThird.englishName = englishNames[25]
            }
        }
        // Slot 10 gets slot 12's remark for phase index 0, slot 13's for 1, and "" for any other
        // phase index, replacing any older remark.
        val midPrayer = prayers[10].prayer
        when (phaseIndex) {
            0 -> remark = prayers[12].prayer.remark
            1 -> remark = prayers[13].prayer.remark
        }
        midPrayer.remark = remark
        // Ready is set before the evening, shadow and night computations that follow, so those run
        // with the flag already true.
        PrayerCalc.setReady(true)
        HijriConverter.loadDateInto(inDate, true)
        val eveningText = PrayerCalc.computeTimeText(
            state.year, state.month, state.day, zone, dstFlag, lng, lat, 18, maghribAngle, 0.0, 0.0, 3584
        )
        (if (!AstroUtils.isNumeric(eveningText)) "-1.0" else eveningText).toDouble()
        // shadowIndex values 1 to 4 map to computeTimeText indexes 19 to 22 below.
        for (shadowIndex in 1 until 5) {
            HijriConverter.loadDateInto(inDate, true)
            val dayState = HijriConverter.defaultCalendar
            val y = dayState.year
            val m = dayState.month
            val d = dayState.day
            // Shadow length factors for the four shadow times
            val shadowFactor = when (shadowIndex) {
                1 -> 0.2857142857142857
                2 -> 0.5714285714285714
                3 -> 1.0
                4 -> 2.0
                else -> 0.0
            }
            // The local offset folds the daylight offset into the zone, which is why the estimate
            // call below passes dst flag 0.
            val localOffset = PrayerCalc.daylightOffset(dstFlag, HijriConverter.toDayCount(y, m, d)) + zone
            Ephemeris.updateState(
                y, m, d, (shadowIndex * 0.75 + 13.0).toString().toDouble() - localOffset, 0, 0.0,
                lat, lng, false
            )
            val sun = Ephemeris.state
            // The angle for a shadow of length tan(|lat - declination|) + factor. For latitude 33,
            // declination 13 and factor 1: tan 20° = 0.364, atan(1.364) ≈ 53.76°, and 90 - 53.76 =
            // 36.24, stored as -36.24.
            var altitudeAngle = -Math.abs(
                90.0 - AstroUtils.atanDegrees(AstroUtils.tanDegrees(Math.abs(lat - sun.declination)) + shadowFactor)
            )
            // A first pass at that angle. When it yields a number, the sun state is moved to that
            // time and the angle is recomputed once through sun.declination, refining the guess.
            val estimate = PrayerCalc.computeTimeText(
                y, m, d, localOffset, 0, lng, lat, 6, altitudeAngle, 0.0, 0.0, 3584
            )
            if (AstroUtils.isNumeric(estimate)) {
                Ephemeris.updateState(y, m, d, estimate.toDouble() - localOffset, 0, 0.0, lat, lng, false)
                altitudeAngle = -Math.abs(
                    90 - AstroUtils.atanDegrees(AstroUtils.tanDegrees(Math.abs(lat - sun.declination)) + shadowFactor)
                )
            }
            // The final pass uses the real zone, the dst flag and index shadowIndex + 18.
            // Non-numeric output becomes "-1.0" before conversion.
            var shadowText = PrayerCalc.computeTimeText(
                y, m, d, zone, dstFlag, lng, lat, shadowIndex + 18, altitudeAngle, 0.0, 0.0, 3584
            )
            if (!AstroUtils.isNumeric(shadowText)) {
                shadowText = "-1.0"
            }
            shadowText.toDouble()
        }
        HijriConverter.loadDateInto(inDate, true)
        val endState = HijriConverter.defaultCalendar
        // Index 23 with the true Fajr angle, read for inDate after the reload above. As in the
        // evening and shadow passes, non-numeric text becomes "-1.0".
        val nightText = PrayerCalc.computeTimeText(
            endState.year, endState.month, endState.day, zone, dstFlag, lng, lat, 23, trueFajrAngle, 0.0, 0.0, 3584
        )
        (if (!AstroUtils.isNumeric(nightText)) "-1.0" else nightText).toDouble()
    }

    /**
     * Calls loadAndCompute with the stored defaults always applied. When bit value 2 is set in
     * request, input is dropped: request 2 or 3 passes "", request 0 or 1 passes input, and a null
     * input becomes "".
     */
    @JvmStatic
    @JvmOverloads
    fun loadDefault(inDate: String, input: String? = "", request: Int = 0) {
        val param = if ((request and 2) == 0) {
            input ?: ""
        } else {
            ""
        }
        loadAndCompute(inDate, param, false)
    }


    /**
     * Schedules one exact wake-up broadcast for event's date and time. It returns without
     * scheduling when exact alarms are not allowed, or when the time has passed and the slot is
     * not 15. Slot 15 goes to NowTimeReceiver and every other slot to AlarmReceiver, carrying
     * input. AppState holds a single PendingIntent, so outside test mode each call cancels the
     * previous alarm before setting the new one.
     */
    @JvmStatic
    fun scheduleAlarm(event: PrayerDetails, context: Context, input: String) {
        if (!AstroUtils.checkExactAlarm(context, false)) {
            return
        }

        // Keeps the date up to its first space and appends the time text. The added " :"
        // guarantees a space exists, so a date without one is kept whole.
        val timeStr = AstroUtils.leftChars((event.date + " :").indexOf(" "), event.date) + " " + event.timeText

        HijriConverter.loadDateInto(timeStr, true)
        // Hours of 24 or more mean the time falls after midnight, as with a second third of 25.0,
        // so the day is advanced by one. Whether day + 1 past a month's end rolls over is left to
        // formatDate.
        val dateTimeStr = if (event.hours >= 24.0) {
            with(HijriConverter.defaultCalendar) {
                HijriConverter.formatDate(year, month, day + 1, hour, minute, second, 64)
            }
        } else {
            HijriConverter.defaultCalendar.run {
                HijriConverter.formatDate(year, month, day, hour, minute, second, 64)
            }
        }
        HijriConverter.loadDateInto(dateTimeStr, true)
        // The android.icu Calendar starts at now, and every field down to milliseconds is then
        // overwritten. MONTH is zero-based, hence - 1, and fractional hours and seconds are
        // truncated.
        val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val dt = HijriConverter.defaultCalendar
        cal.set(Calendar.YEAR, dt.year)
        cal.set(Calendar.MONTH, dt.month - 1)
        cal.set(Calendar.DAY_OF_MONTH, dt.day)
        cal.set(Calendar.HOUR_OF_DAY, dt.hour.toInt())
        cal.set(Calendar.MINUTE, dt.minute)
        cal.set(Calendar.SECOND, dt.second.toInt())
        cal.set(Calendar.MILLISECOND, 0)

        // A past time returns before the cancel below, so the alarm already scheduled stays in
        // place.
        if (event.slot != 15 && cal.timeInMillis < System.currentTimeMillis()) {
            return
        }

        // input is set both as the "key" extra and as the action. The action takes part in
        // PendingIntent matching; extras do not.
        val intent = if (event.slot == 15) {
            Intent(context, NowTimeReceiver::class.java)
        } else {
            Intent(context, AlarmReceiver::class.java).apply {
                putExtra("key", input)
                action = input
            }
        }

        // Outside test mode the held alarm is cancelled first. When an alarm manager exists but no
        // intent is held yet, the !! throws and the catch ignores it.
        if (!AppState.testMode) {
            try {
                AppState.alarmManager?.cancel(AppState.alarmIntent!!)
            } catch (ignored: Exception) {
            }
        }

        // Request code 0 is used with no update flag. If a matching PendingIntent for the same
        // receiver and action already exists, Android returns it with its original extras.
        AppState.alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time even while the
        // device is idle. With a null alarmManager nothing is scheduled, but alarmIntent is still
        // replaced.
        AppState.alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.timeInMillis, AppState.alarmIntent!!)
    }

    // Converts a Persian (or, with mode 1, month-shifted) date to a Julian day number.
    @JvmStatic
    fun persianToJulianDay(year: Int, month: Int, day: Int, mode: Int, offset: Int): Long {
        // Counts days by splitting the years since the epoch into nested cycles, each paired with
        // a day total, then adding the days of whole years, months and the day itself. Mode 1
        // shifts the month by six first. The offset is clamped to -3..3 and subtracted.
        // julianDayToPersian uses the same constants in reverse.
        val safeMode = AstroUtils.clampInt(mode, 0, 1)
        val safeOffset = AstroUtils.clampInt(offset, -3, 3)
        var y = year.toDouble()
        var m = month.toDouble()

        if (safeMode != 0) {
            // Mode 1 moves month m to m + 6 and wraps past 12 into the next year: month 3 becomes
            // 9, and month 8 becomes month 2 of year + 1.
            m = month + 6.0
            if (m > 12.0) {
                m = month - 6.0
                y += 1.0
            }
        }

        // Years before 475 give a negative count here. The floor then makes cycles2820 negative,
        // and its cap of 0 places no limit on it.
        val yearsSinceEpoch = y - 1.0 - 474.0
        val cycles2820 = maxFittingCount(yearsSinceEpoch, 2820.0, 0)
        val remaining2820 = yearsSinceEpoch - 2820.0 * cycles2820

        // maxFittingCount caps these counts at 21, 1 and 2, and any excess stays in the remainder
        // passed down to the next level.
        val cycles128 = maxFittingCount(remaining2820, 128.0, 21)
        val remaining128 = remaining2820 - 128.0 * cycles128

        val cycles29 = maxFittingCount(remaining128, 29.0, 1)
        val remaining29 = remaining128 - 29.0 * cycles29

        val cycles33 = maxFittingCount(remaining29, 33.0, 2)
        val remaining33 = remaining29 - 33.0 * cycles33

        val completedYears = remaining33 - 1.0
        // Whole days of the years completed in the last cycle, plus 365. For year 475,
        // completedYears is -1, truncate(-365.250001) is -365, and the sum is 0.
        val daysInYears = truncate(365.250001 * completedYears) + 365.0

        val monthOffset = m - 1.0
        val daysInMonths = when {
            // The first six months have 31 days and the rest 30: month 7 gives 6 × 31 = 186 days,
            // and month 8 gives 7 × 30 + 6 = 216.
            monthOffset > 6.0 -> monthOffset * 30.0 + 6.0
            else -> monthOffset * 31.0
        }

        val dayOffset = day.toDouble()
        // Each cycle count is multiplied by its paired day total. Year 475, month 1, day 1 and
        // offset 0 give 0 + 0 + 1 + 2121444 = 2121445.
        val composite = daysInYears +
                1_029_983.0 * cycles2820 +
                46_751.0 * cycles128 +
                10_592.0 * cycles29 +
                12_053.0 * cycles33 +
                daysInMonths +
                dayOffset +
                2_121_444.0 -
                safeOffset.toDouble()

        // Every term is a whole number, so the conversion to Long loses nothing.
        return composite.toLong()
    }

    /**
     * Maps notification channel n (0 to 8) to a prayer slot. These are the same nine slots
     * updateTimes fills, and createChannels uses the map to name each channel.
     */
    @JvmStatic
    fun initChannelIndexes() {
        channelIndexes[0] = 0
        channelIndexes[1] = 2
        channelIndexes[2] = 3
        channelIndexes[3] = 4
        channelIndexes[4] = 5
        channelIndexes[5] = 7
        channelIndexes[6] = 8
        channelIndexes[7] = 10
        channelIndexes[8] = 11
    }

    /**
     * Compares the stored language (row 0 of cachedList) with AppState.language. It is false
     * whenever cachedList is null or empty, since both sides then come from AppState.language.
     */
    @JvmStatic
    fun selectionDiffersFromLanguage(): Boolean = getCurrentLanguageIndex() != getLanguageIndex()

    // Converts a Julian day number back to a "day/month/year" Persian date string.
    @JvmStatic
    fun julianDayToPersian(julianDay: Long, mode: Int, offset: Int): String {
        // Splits the days since the epoch into the same cycles persianToJulianDay builds, finds
        // the year within the last cycle, then the month and day. The offset is added here, where
        // persianToJulianDay subtracts it. Julian day 2121445 with mode 0 and offset 0 gives 0
        // days, year 475, month 1, day 1: the inverse of the example there.
        val safeMode = AstroUtils.clampInt(mode, 0, 1)
        val daysSinceEpoch = julianDay + AstroUtils.clampInt(offset, -3, 3) - 1.0 - 2_121_444.0
        val cycles2820 = maxFittingCount(daysSinceEpoch, 1_029_983.0, 0)
        val remaining2820 = daysSinceEpoch - 1_029_983.0 * cycles2820
        val cycles128 = maxFittingCount(remaining2820, 46_751.0, 21)
        val remaining128 = remaining2820 - 46_751.0 * cycles128
        val cycles29 = maxFittingCount(remaining128, 10_592.0, 1)
        val remaining29 = remaining128 - 10_592.0 * cycles29
        val cycles33 = maxFittingCount(remaining29, 12_053.0, 2)
        val remaining33 = remaining29 - 12_053.0 * cycles33

        // step back until the year starts on or before the remaining day count
        var yearInCycle = AstroUtils.floorInt(remaining33 / 365.0)
        var yearStart: Double
        // Dividing by 365 can overshoot, so the loop walks yearInCycle down until the year's
        // start, truncate((y - 1) × 365.250001) + 365, is no more than the remaining days. With 0
        // remaining days the first pass already stops at y = 0.
        do {
            yearStart = (yearInCycle - 1) * 365.250001
            val startsLater = truncate(yearStart) + 365.0 > remaining33
            if (startsLater) {
                yearInCycle--
            }
        } while (startsLater)

        // Zero-based day within the year.
        val dayOfYear = remaining33 - (truncate(yearStart) + 365.0)
        // Adds back every cycle's years, plus the 474 + 1 that persianToJulianDay subtracts.
        var year = yearInCycle * 1.0 + (cycles33 * 33.0 + (cycles29 * 29.0 + (cycles128 * 128.0 + cycles2820 * 2820.0))) + 474.0 + 1.0

        // Up to six 31-day months are counted. 30-day months, at most five, are counted only once
        // all six long months have passed. Day 200 gives 6 long months with 14 days left, 0 short
        // months, so month 7, day 15.
        val longMonths = maxFittingCount(dayOfYear, 31.0, 6)
        var dayRemainder = dayOfYear - longMonths * 31.0
        val shortMonths = if (longMonths == 6) {
            maxFittingCount(dayRemainder, 30.0, 5).also { dayRemainder -= it * 30.0 }
        } else {
            0
        }
        val monthIndex = longMonths + shortMonths
        var month = monthIndex + 1
        val day = (dayRemainder + 1.0).toInt()
        // Mode 1 undoes the six-month shift. Month index 1 gives -4, so it wraps to 8 and the year
        // drops by one, reversing the month 8 example in persianToJulianDay.
        if (safeMode != 0) {
            month = monthIndex - 5
            if (month < 1) {
                month = monthIndex + 7
                year -= 1.0
            }
        }
        // Day and month are padded to two digits, giving "dd/mm/" followed by
        // AstroUtils.formatYear of the year.
        return AstroUtils.padTwoDigits(day) + "/" + AstroUtils.padTwoDigits(month) + "/" + AstroUtils.formatYear(year.toInt())
    }

    /**
     * Posts the date notification under the fixed id 0, so each call replaces the last one. The
     * title holds today's weekday, day, month name and year from HijriConverter. The text is
     * HijriConverter.formatDatePair, built from the stored lunar and solar settings. Tapping
     * broadcasts intent, and dismissing sends NOTIFICATION_DELETED_ACTION to DeleteReceiver. It
     * returns early when exact alarms are not allowed.
     */
    @JvmStatic
    fun showNotification(context: Context, intent: Intent) {
        if (!AstroUtils.checkExactAlarm(context, false)) return

        var lunarType = 1
        var lunarAdjust = 3
        var solarStart = 0
        var solarAdjust = 3

        // Throws if locationStore is null. An empty list keeps the default modes 1/0 and
        // offsets 3/3.
        val list = AppState.locationStore?.getDefaults()!!
        if (list.isNotEmpty()) {
            val entry = list[0]
            lunarType = entry.lunarType
            solarStart = entry.solarStart
            lunarAdjust = entry.lunarAdjust
            solarAdjust = entry.solarAdjust
        }

        val safeLunarAdjust = HijriConverter.clampOffset(lunarAdjust)
        val safeSolarAdjust = HijriConverter.clampOffset(solarAdjust)

        val today = AstroUtils.todayDate()
        // Loads today's date after reorderDate, so the run block below starts from today's fields
        // in defaultCalendar.
        HijriConverter.loadDateInto(HijriConverter.reorderDate(today), true)

        val title = HijriConverter.defaultCalendar.run {
            // Inside run, year, month and day are read from defaultCalendar. The also block
            // reloads the reordered formatDateTime(jd) text first, so the title reads these fields
            // after that load.
            val jd = HijriConverter.toJdn(year, month, day)
            HijriConverter.reorderDate(HijriConverter.formatDateTime(jd)).also {
                HijriConverter.loadDateInto(it, true)
            }.let {
                val dayName = HijriConverter.getWeekdayName(HijriConverter.weekdayOf(jd), AppState.language, true)
                // Arabic puts the Arabic comma U+060C between the weekday and the date; other
                // languages use a plain comma. Both are padded with spaces.
                val sep = if (AppState.language == "ar") " \u060c " else " , "
                "$dayName$sep$day ${HijriConverter.getGregorianMonthName(month, AppState.monthNameSet, AppState.language)} $year"
            }
        }

        // todayDate is read again here, separately from the value used for the title.
        val calendarText = HijriConverter.formatDatePair(AstroUtils.todayDate(), lunarType, safeLunarAdjust, solarStart, safeSolarAdjust)

        val deleteReceiverIntent = Intent(context, DeleteReceiver::class.java).apply {
            action = "NOTIFICATION_DELETED_ACTION"
        }

        // Both broadcasts use request code 0. They stay separate PendingIntents as long as intent
        // differs in component or action from deleteReceiverIntent.
        val deleteIntent = PendingIntent.getBroadcast(context, 0, deleteReceiverIntent, PendingIntent.FLAG_IMMUTABLE)
        val contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The builder uses the base CHANNEL_ID, the low-importance date channel, so createChannels
        // must have set it up first.
        notificationBuilder = Notification.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_stat_name)
            setColor(context.getColor(R.color.accentColorPrimoNt))
            setContentTitle(title)
            setContentText(calendarText)
            // Auto-cancel removes the notification when tapped, and setOngoing(false) lets the
            // user swipe it away, which fires deleteIntent.
            setAutoCancel(true)
            setContentIntent(contentIntent)
            setDeleteIntent(deleteIntent)
            setOngoing(false)
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(0, notificationBuilder!!.build())
    }

    /**
     * Base channel id. The date channel uses it as is; the nine slot channels append 0 to 8.
     */
    private const val CHANNEL_ID = "i.apps.notifications"

    // Whole units of unit that fit in value, at most cap (a cap of 0 sets no limit).
    private fun maxFittingCount(value: Double, unit: Double, cap: Int): Int {
        // Floors value / unit and applies the cap when it is positive: 250 / 31 floors to 8,
        // capped to 6; 100 / 31 gives 3. A negative value gives a negative count that the cap
        // leaves alone.
        val count = AstroUtils.floorInt(value / unit)
        return if (cap > 0 && count > cap) cap else count
    }

    /**
     * The notification channels: one per alarm slot ("i.apps.notifications" + n, n = 0..8, named
     * after the prayer of channelIndexes[n]) and the base one for the date notification. The
     * sound is played by AlarmReceiver, so the channels carry none.
     */
    @JvmStatic
    fun createChannels(context: Context) {
        PrayerCalc.initialize()
        // initChannelIndexes runs before the loop reads channelIndexes; without it every channel
        // would take the name of slot 0.
        initChannelIndexes()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Names are fixed in the current language when the channels are created. Calling again
        // after a language change renames existing channels, while Android keeps their existing
        // importance and sound.
        val names = if (AppState.language == "ar") PrayerCalc.arabicNames else PrayerCalc.englishNames
        for (n in 0 until 9) {
            val channel = NotificationChannel(CHANNEL_ID + n, names[channelIndexes[n]], NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }
        val dateChannel = NotificationChannel(CHANNEL_ID, if (AppState.language == "ar") "التاريخ" else "Date", NotificationManager.IMPORTANCE_LOW)
        dateChannel.setSound(null, null)
        manager.createNotificationChannel(dateChannel)
    }

    /**
     * Defaults row 0 as the 35 comma-separated fields AlarmReceiver and loadAndCompute read:
     * columns Loc to NMo in order, then the test-mode start hour (AppState.testStartHour).
     */
    @JvmStatic
    fun formatDefaults(list: List<PrayerRecord>): String {
        // Throws on an empty list. Values are joined with commas through toString, so a name
        // containing a comma adds a field and shifts every later one, including the temperature at
        // index 27 and the start hour read as the last field.
        val r = list[0]
        return listOf<Any>(
            r.name, r.latitude, r.longitude, r.timeZone, r.altitude, r.dst, r.languageIndex, r.lunarType, r.lunarAdjust, r.displayMode,
            r.fajrAngleIndex, r.trueFajrAngleIndex, r.maghribAngleIndex, r.nightLengthIndex, r.hourFormat, r.fajrAthan, r.trueFajrAthan, r.dhuhrAthan, r.maghribAthan, r.tm5, r.athanCaller,
            r.fajrAlarm, r.trueFajrAlarm, r.dhuhrAlarm, r.maghribAlarm, r.pr5, r.gregorianMonthNames, r.temperature, r.zodiacType, r.weekFirstDay, r.solarStart, r.solarAdjust, r.nightEndIndex, r.minimumMinutesIndex,
            AppState.testStartHour
        ).joinToString(",")
    }

    /** The stored language setting (Defaults row 0), or the current language when none is loaded. */
    @JvmStatic
    fun getLanguageIndex(): Int {
        // Only loadAndCompute fills cachedList, so before its first call with inputOnly false this
        // mirrors AppState.language.
        val list = cachedList
        return if (list != null && list.isNotEmpty()) list[0].languageIndex else languageToIndex(AppState.language)
    }

    /** The language the app is set to now (AppState.language). */
    @JvmStatic
    fun getCurrentLanguageIndex(): Int = languageToIndex(AppState.language)

    /** True when the screens show another language than the one set (AppState.language). */
    @JvmStatic
    fun localeDiffersFromLanguage(): Boolean = languageToIndex(localization.LocaleHelper.current().language) != getCurrentLanguageIndex()
}

/*
 * Shows a help screen whose text is one of six topics, in Arabic or English. onCreate hides the
 * system bars, inflates activity_about through data binding and sets a title that depends on the
 * language. It then builds twelve literal texts as local strings and uses AppState.topicIndex with
 * AppState.language to copy one of them into binding.textView. onResume reloads AppState.language
 * from SettingsStore.settings.languageIndex and, when EventTimeline reports a locale mismatch,
 * calls setLanguage with one of the two LocaleHelper locales. Android runs onCreate before
 * onResume, so the title and text follow the AppState.language value present at creation, not the
 * one onResume later stores.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.SettingsStore;
import app.binding.BaseBinding;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import localization.LocaleHelper;

/**
 * Help and about screen. It shows one of six fixed texts in Arabic or English. The topic comes
 * from AppState.topicIndex and the language from AppState.language, both read once when the
 * activity is created.
 */
public final class AboutActivity extends BaseActivity {

    /**
     * Holds the inflated activity_about layout and is assigned in onCreate, so it is null before
     * that runs. The binding class that data binding generates for this layout must be assignable
     * to BaseBinding, because the generic result of DataBindingUtil.inflate is stored here. Only
     * its textView is used in this class, and it is public, so other code can reach the views
     * through this field.
     */
    public BaseBinding binding;

    /**
     * Builds the screen once for each new instance of the activity. The title and help text are
     * chosen from values that are already in AppState, and later changes to those values do not
     * update a screen that is already built. Choosing a new topic therefore needs a new activity
     * instance, with AppState.topicIndex set before it starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate must run before any window or content work, as the Android
        // activity lifecycle requires. Anything BaseActivity sets up there is in place before the
        // layout below is inflated.
        super.onCreate(savedInstanceState);
        // Only this activity is passed in, so the change to the system bars applies to this
        // screen's window. It is done here, before the content view is set.
        AstroUtils.hideSystemBars(this);

        // The layout is inflated with no parent and attachToRoot false. LayoutInflater then
        // ignores the layout_* attributes of the layout's root element, and setContentView on the
        // next line gives that root full-window layout parameters instead. Inflating through
        // DataBindingUtil, rather than calling setContentView with the layout id, is what yields
        // the binding object that gives access to textView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about, null, false);
        setContentView(binding.getRoot());

        // Declared without a value. Both branches of the following if assign it, so Java's
        // definite-assignment rule lets setTitle read it.
        String title;

        // Kotlin's Intrinsics.areEqual compares null safely. A null AppState.language, or any code
        // other than exactly "ar" (for example "en", or "AR" in upper case), takes the English
        // branch. The same test picks the text in each case of the switch below, so the title and
        // the body always agree on the language.
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            // Arabic application name, used only when AppState.language is "ar".
            title = "صلواتي";
        } else {
            // English application name, used for every other value of AppState.language, including
            // null.
            title = "My Prayers";
        }
        // Sets the activity's title. Whether and where it appears depends on the window's action
        // bar or toolbar setup, which this file does not configure.
        setTitle(title);

        // Each help topic is stored as a pair of whole strings, one Arabic and one English. An
        // edit to one string should be mirrored in its partner. The version line opens both this
        // text and aboutText, so a version bump has to change both.
        String aboutArText = "الإصدار 1.4.05 (134)\n" +
                "\n" +
                "تطبيق صلواتي لحساب أوقات الصلاة حسب المذهب الشيعي الإثني عشري، وهو يقوم بحساب الأوقات بدقة عالية جدا على مستوى الثواني.\n" +
                "\n" +
                "ميزات هذا التطبيق:\n" +
                "•\tالدقة العالية.\n" +
                "•\tحساب الفجر الصادق.\n" +
                "•\tحساب البديل للفجر.\n" +
                "•\tحساب الشروق والغروب بحسابات غير تقليدية.\n" +
                "\n" +
                "الفجر الفلكي والفجر الصادق:\n" +
                "الفجر الفلكي: هو بداية انعكاس أو تشتت ضوء الشمس من الغلاف الجوي الأرضي ويظهر خافتا مستطيلا للأعلى، ودرجته 18 درجة قوسية وهو يمثل الفجر الأول أو الكاذب وهو حسب ما اعتاد عليه الناس وقت الأذان ويمكن استخدامه أو قبله ببضع دقائق كبداية للإمساك عند الصيام احتياطا.\n" +
                "\n" +
                "الفجر الصادق:\n" +
                "هو بداية الضوء الخافت المستطيل بالانتشار أفقيا والاعتراض ويبدو ضوؤه جليا وواضحا ومتوسط درجته بين 15 و 16 درجة قوسية وهو يمثل الفجر الثاني أو الحقيقي وبداية وقت صلاة الصبح.\n" +
                "\n" +
                "بديل الفجرين:\n" +
                "يقوم تطبيق صلواتي في حالة غياب علامة الفجر الفلكي أو الفجر الصادق بحساب وقت أدنى انحطاط للشمس تحت الأفق الشرقي كبديل لهما لبعض المناطق الشمالية في فصل الصيف والتي يكون فيها الانحطاط أقل من زاويتيهما.\n" +
                "\n" +
                "مقترح الفجر:\n" +
                "يقوم تطبيق صلواتي في حالة غياب علامة الفجر أيضا بتقديم مقترح له وهو ثلثا الليل باعتبار أن الليل من الغروب إلى الشروق بغض النظر عن نوع الليل في الضبط.\n" +
                "\n" +
                "العمل بالبديل والمقترح:\n" +
                "ننصح بأخذ إجازة/موافقة من مراجعكم الفقهية بالعمل بأحدهما، فهذه الأوقات اجتهاد شخصي لتقديم عدة خيارات تسهيلا لكم.\n" +
                "\n" +
                "الشروق والغروب :\n" +
                "يراعي التطبيق تأثير الارتفاع والحرارة والضغط الجوي والانكسار في حساب شروق وغروب الشمس، فالارتفاع يؤثر في وقتي الشروق والغروب في المناطق المرتفعة عن مستوى سطح البحر، فشروق الشمس في المناطق المرتفعة يكون قبل موعد شروقها للمواقع التي تقع على مستوى سطح البحر، وكذلك غروب الشمس في المناطق المرتفعة يكون بعد موعد غروبها للمواقع التي تقع على مستوى سطح البحر. \n" +
                "\n" +
                "ضبط الحرارة:\n" +
                "التطبيق يقوم بحساب درجة الحرارة لوقتي شروق وغروب الشمس تلقائيا.\n" +
                "\n" +
                "نصف الليل:\n" +
                "التطبيق يقوم بحساب نصف الليل الشرعي بثلاثة خيارات.\n" +
                "\n" +
                "التوقيت الصيفي:\n" +
                "يراعي التطبيق التوقيت الصيفي ويمكنكم ضبطه بسهولة بخطوة واحدة فقط واختياره من بين 13 خيارا حسب المعمول به حاليا في العالم.\n" +
                "\n" +
                "منبّه الصلاة: \n" +
                "يقدم التطبيق التنبيه على شكل إشعار وأذان ويقوم بجدولتها بالتناوب كلما حان وقت جدول للتالي، كما يتيح الاختيار بين ثلاثة من المؤذنين.\n" +
                "\n" +
                "التقاويم:\n" +
                "•\tيظهر التطبيق التقويم الهجري القمري، مع إمكانية ضبطه ليوافق التقويم الرسمي أو الشرعي بزيادته أو نقصانه حتى ثلاثة أيام.\n" +
                "•\tكما يظهر التقويم الهجري الشمسي، مع إمكانية ضبطه ليوافق التقويم الرسمي بزيادته أو نقصانه حتى ثلاثة أيام.\n" +
                "•\tوكذلك يظهر التقويم الميلادي الجريجوري.\n" +
                "\n" +
                "المواقع:\n" +
                "يمكنكم إضافة عدة مواقع والاختيار منها كموقع افتراضي دون الحاجة الدائمة للبحث عن الإحداثيات وتوفر الاتصال بالشبكة، كما يمَكّنكم التطبيق من التحكم الكامل بالإضافة والتعديل والحذف، والبحث عن احداثيات الموقع.\n" +
                "\n" +
                "آخر التحديثات:\n" +
                "•\tإضافة اللغة الإنجليزية.\n" +
                "•\tإضافة الأذان.\n" +
                "•\tإضافة البوصلة.\n" +
                "•\tإضافة الأحداث الدينية والتاريخية.\n" +
                "•\tضبط الحرارة تلقائيا. \n" +
                "•\tفحص الإشعارات.\n" +
                "•\tإضافة منتقي التاريخ لثلاثة تقاويم.\n" +
                "•\tإضافة أدعية وزيارات الأيام  وتعقيبات الصلوات.\n" +
                "•\tإضافة وجهات أخرى إلى البوصلة.\n" +
                "•\tإضافة تصدير واستيراد جدول المواقع.\n" +
                "•\tالوصول السريع إلى الأوقات من خلال النقر على اسم الموقع دون الحاجة إلى إضافة الموقع إلى الجدول وتثبيته.\n" +
                "•\tإضافة بعض الأحداث القمرية.\n" +
                "•\tإضافة وقت الليل المشترك.\n" +
                "•\tإضافة أوقات فضائل الصلوات.\n" +
                "•\tإضافة حاسبة زكاة الفطر (الفطرة).\n" +
                "•\tإضافة مقترحا لوقت الفجر الفلكي.\n" +
                "•\tتحسينات عديدة.\n";
        // English partner of aboutArText. Each bullet is a tab after a bullet character, and blank
        // lines separate sections. The same layout is used in every help text.
        String aboutText = "Version 1.4.05 (134)\n" +
                "\n" +
                "MyPrayers app to calculate prayer times according to the Twelver Shi'a doctrine, and it calculates the times very accurately at the level of seconds.\n" +
                "\n" +
                "This app features:\n" +
                "•\tHigh accuracy.\n" +
                "•\tCalculating the True Fajr.\n" +
                "•\tCalculating the alternative for Fajr.\n" +
                "•\tSunrise and sunset calculations with non-traditional calculations.\n" +
                "\n" +
                "Fajr and True Fajr:\n" +
                "Fajr (Astronomical dawn): It is the beginning of reflection or scattering of sunlight from the Earth's atmosphere, and a rectangular faint appears upward, and its degree is 18 arc degrees. It represents the first or false dawn, and it is according to what people are accustomed to at the time of Athan.\n" +
                "\n" +
                "True Fajr:\n" +
                "Is the beginning of the dim rectangular light by spreading horizontally and. Its light appears clear and clear, and its average degree is between 15 and 16 arc degrees, it represents the second dawn and the beginning of the morning prayer time.\n" +
                "\n" +
                "Fajr alternative (alternative dawn):\n" +
                "In the absence of the astronomical dawn sign or the true dawn sign, MyPrayers app calculates the lowest time of sunlight under the eastern horizon as an alternative to some northern regions in the summer in which the degradation is less than their angles.\n" +
                "\n" +
                "Fajr Suggestion:\n" +
                "In the absence of the astronomical Fajr sign, MyPrayers app also offers a suggestion for it, which is two-thirds of the night, considering that the night is from sunset to sunrise, regardless of the type of night in the setting.\n" +
                "\n" +
                "Adoption of the alternative and the suggestion:\n" +
                "We advise taking permission/approval from your jurisprudential references to work with one of them, as these times are a personal effort to provide several options to facilitate you.\n" +
                "\n" +
                "Sunrise and sunset:\n" +
                "MyPrayers app takes into calculation the effect of elevation, temperature, atmospheric pressure and refraction in the calculation of sunrise and sunset.  The elevation affects the sunrise and sunset times in the elevated areas above the sea level, as the sunrises in the elevated areas before the sunrise to the locations on the sea level, as well as the sunset in the high areas is after the sunset time for the locations that are at sea level.\n" +
                "\n" +
                "Temperature setting:\n" +
                "App calculates the temperature for sunrise and sunset times automatically.\n" +
                "\n" +
                "Midnight:\n" +
                "App calculates the legitimate half-night with six options.\n" +
                "\n" +
                "Summer timing (DST):\n" +
                "MyPrayers app takes into account daylight saving time, and you can easily adjust it in just one step, choosing from 13 options based on current global time zones.\n" +
                "\n" +
                "Prayer Alarm:\n" +
                "MyPrayers app provides the alert in the form of a notification and Athan, and it schedules it alternately whenever it is time for a schedule for the next, And also allows choosing among three prayers callers.\n" +
                "\n" +
                "Calendars:\n" +
                "•\tMyPrayers app displays the lunar calendar, with the ability to set it to match with the official or legal calendar by increasing or decreasing up to three days.\n" +
                "•\tIt also displays the solar hijri calendar, with the ability to set it to match with the official calendar by increasing or decreasing up to three days.\n" +
                "•\tIt also displays Gregorian calendar.\n" +
                "\n" +
                "Locations:\n" +
                "You can add multiple locations and choose from them as a default location without permanent need to search for coordinates via gps or internet connectivity. MyPrayers app also enables you to fully control addition, modification, deletion, and search for location coordinates.\n" +
                "\n" +
                "Latest updates:\n" +
                "•\tAddition of English.\n" +
                "•\tAddition of Athan.\n" +
                "•\tAddition of a compass.\n" +
                "•\tAddition of religious and historical events.\n" +
                "•\tProgrammatically setting the temperature.\n" +
                "•\tNotifications testing.\n" +
                "•\tAddition of date picker for 3 calendars.\n" +
                "•\tAddition of Duas and Visits of days  and Duas of prayers.\n" +
                "•\tAddition of other destinations to the compass.\n" +
                "•\tAddition of export and import of locations table.\n" +
                "•\tQuick access to times by clicking on the location name without the need to add the location to the table and pin it.\n" +
                "•\tAddition of some lunar events.\n" +
                "•\tAddition of the shared night-time.\n" +
                "•\tAdding times for the virtues of prayers (the best times).\n" +
                "•\tAddition of Zakat al-Fitra calculator.\n" +
                "•\tAddition of a suggestion for the astronomical Fajr time.\n" +
                "•\tMany improvements.\n";
        // Help topic 2 in Arabic. It gives step-by-step instructions for the locations screen and
        // refers to that screen's buttons by their labels (GPS, Add, Search, Save, Delete, Pin,
        // Next and Previous). If those labels change elsewhere, this text and its English partner
        // have to be changed together.
        String locationsArText = "المواقع:\n" +
                "\n" +
                "لإضافة موقع جديد:\n" +
                "•\tاضغط زر موقعك.\n" +
                "•\tصحح فارق التوقيت إذا احتاج لذلك.\n" +
                "•\tاختر الارتفاع المناسب، استخدم (Height) من [بيانات عن الموقع].\n" +
                "•\tاختر طول الليل والتوقيت الصيفي المناسبين.\n" +
                "•\tاضغط زر إضافة.\n" +
                "•\tإذا أردت تثبيت الموقع اضغط زر تثبيت.\n" +
                "اقرأ الرسائل النصية أولا بأول لتتأكد من نجاح الأوامر.\n" +
                "\n" +
                "للبحث عن موقع في الجدول:\n" +
                "•\tاكتب أي جزء من اسم الموقع أو رقم سجل الموقع المطلوب (م) في خانة اسم الموقع.\n" +
                "•\tاضغط زر بحث.\n" +
                "•\tتأكد من وجود رقم السجل تحت الأزرار.\n" +
                "\n" +
                "لتعديل موقع:\n" +
                "•\tابحث عن الموقع المطلوب.\n" +
                "•\tعدل في الخانات المطلوبة.\n" +
                "•\tاضغط زر حفظ.\n" +
                "•\tإذا أردت تثبيت الموقع اضغط زر تثبيت.\n" +
                "\n" +
                "لحذف موقع:\n" +
                "•\tابحث عن الموقع المطلوب.\n" +
                "•\tاضغط زر حذف.\n" +
                "\n" +
                "لتثبيت موقع:\n" +
                "•\tابحث عن الموقع المطلوب.\n" +
                "•\tاضغط زر تثبيت.\n" +
                "•\tافتح شاشة القيم المثبتة لتتأكد أنك ثبت الموقع المطلوب.\n" +
                "\n" +
                "كما يمكنكم التنقل عبر السجلات بالضغط على سهمي التالي والسابق.\n" +
                "\n" +
                "لضبط الصلوات والتقويم الهجري واختيار الأذان والإشعارات افتح شاشة الضبط.\n" +
                "\n" +
                "كما توجد ثلاث مفاتيح في شاشة الصلوات لتعطيل الأذان فقط.\n";
        // English partner of locationsArText. Its heading and the blank line after it are written
        // as one literal, "Locations:\n\n", but the resulting text has the same heading, blank
        // line and bullet layout as the other help texts.
        String locationsText = "Locations:\n\nTo add a new location:\n" +
                "•\tClick GPS button.\n" +
                "•\tCorrect the time zone if needed.\n" +
                "•\tChoose the right elevation use (Height) from [location data].\n" +
                "•\tChoose the appropriate night length and DST.\n" +
                "•\tClick the Add button.\n" +
                "•\tIf you want to pin the location, click the Pin button.\n" +
                "Read the text messages regularly to ensure the success of the commands.\n" +
                "\n" +
                "To search for a location in the table:\n" +
                "•\tWrite any part of the location name or location number (SN) in the location box of required location.\n" +
                "•\tClick the Search button.\n" +
                "•\tMake sure the record number (SN) is under the buttons.\n" +
                "\n" +
                "To edit a location:\n" +
                "•\tSearch for the required location.\n" +
                "•\tModify the required boxes.\n" +
                "•\tClick the Save button.\n" +
                "•\tIf you want to pin the location, click the Pin button.\n" +
                "\n" +
                "To delete a location:\n" +
                "•\tSearch for the required location.\n" +
                "•\tClick the Delete button.\n" +
                "\n" +
                "To pin a location:\n" +
                "•\tSearch for the required location.\n" +
                "•\tClick the Pin button.\n" +
                "•\tOpen the Pinned Values screen to make sure you have selected the desired location.\n" +
                "\n" +
                "You can also navigate through the records by clicking on the Next and Previous arrows.\n" +
                "\n" +
                "To set Prayers, Hijri calendar, Azan selection and notifications, open Setting screen.\n" +
                "There are also three keys in the prayers screen to disable (Athan) the call to prayer only.\n";
        // Help topic 3 in Arabic, covering how to use the compass. It is plain advice to the user:
        // this file does not check the device's sensors or tell whether the compass works.
        String compassArText = "البوصلة:\n" +
                "\n" +
                "•\tقبل استخدام البوصلة حرك الجهاز على شكل & لتحريرها.\n" +
                "•\tيجب أن يكون الجهاز على سطح أفقي مستو وثابت كطاولة مثلا.\n" +
                "•\tابعد الجهاز عن الأجسام المعدنية والمؤثرات المغناطيسية.\n" +
                "•\tلمعرفة الشمال ابحث عن الدرجة صفر للشمال.\n" +
                "•\tلمعرفة القبلة/الوجهة ابحث عن الدرجة صفر للقبلة/الوجهة.\n" +
                "•\tلن تعمل البوصلة مع الأجهزة التي لا تحتوي على مستشعر الاتجاه.\n";
        // English partner of compassArText. The heading and its blank line are joined into one
        // literal, like the heading of locationsText, and each bullet line still starts with a
        // bullet character and a tab.
        String compassText = "Compass:\n\n" + "•\tBefore using the compass, slide the device in the shape of & to release it.\n" +
                "•\tThe device must be on a flat, stable horizontal surface, for example a table. Move device away from metal objects and magnetic effects.\n" +
                "•\tTo find out the North, find the degree zero for North.\n" +
                "•\tTo find out the Qiblah/Destination, find the degree zero for Qiblah/Destination.\n" +
                "•\tThe compass will not work with devices that do not have a direction sensor.\n";
        // Help topic 4 in Arabic, describing the shared night-time feature. Limits stated in the
        // text, such as the longitude bound of -18.5 degrees, are only words shown to the user.
        // Nothing in this class enforces them, so if the limit changes where it is checked, this
        // string and nightTimeText have to be edited by hand.
        String nightTimeArText = "الاشتراك في الليل:\n" +
                "\n" +
                "•\tموقع المكلف هو الموقع المثبت من خلال شاشة المواقع.\n" +
                "•\tيمكنكم إضافة مواقع الرؤية من خلال شاشة المواقع.\n" +
                "•\tيجب أن يكون خط طول موقع المكلف أكبر من -18.5 درجة.\n" +
                "•\tيجب أن يكون موقع الرؤية غربا وبعيدا عن موقع المكلف.\n" +
                "•\tيمكنكم جلب موقع الرؤية من جدول المواقع بعد إدخال اسم الموقع أو جزء منه أو رقمه في الجدول.\n" +
                "•\tكذلك يمكنكم البحث عن الموقع من خلال نظام تحديد المواقع.\n" +
                "•\tيمكنكم كذلك إدخال الإحداثيات يدويا.\n" +
                "•\tخياران سيؤثران في نتيجة الاشتراك نهاية الليل وأقل دقائق مطلوبة للاشتراك.\n" +
                "•\tارتفاع موقع الرؤية عن سطح البحر يجب أن يكون دقيقا لأنه يؤثر في وقت غروب الشمس.\n" +
                "•\tوقت غروب شمس موقع الرؤية حسب توقيت موقع المكلف.\n";
        // English partner of nightTimeArText. The -18.5 degree longitude figure appears here as
        // well, so both strings must carry the same number.
        String nightTimeText = "The shared Night-time:\n\n" +
                "•\tCurrent location is the location pinned via the locations screen.\n" +
                "•\tYou can add the locations of sight via the locations screen.\n" +
                "•\tCurrent pinned location longitude must be greater than -18.5 degrees.\n" +
                "•\tThe sighting location must be west and far from current location.\n" +
                "•\tYou can fetch the location of sight from the locations table after entering the name of the location or part of it or its serial number in the table.\n" +
                "•\tYou can also search for the location via the GPS.\n" +
                "•\tYou can also enter the coordinates manually.\n" +
                "•\tTwo options will affect the result the shard night-time; the end of night-time and the minimum minutes required for the shared night-time.\n" +
                "•\tThe elevation of the location above sea level must be accurate because it affects the time of sunset.\n" +
                "•\tThe sunset time of the location of sight according to current pinned location timing.\n";
        // Help topic 5 in Arabic: the privacy policy and an explanation of each permission. The
        // four permission bullets (location, network, appearing on top, unrestricted battery)
        // describe what the app asks for; this class requests none of them itself.
        String privacyPolicyArText = "سياسة الخصوصية:\n" +
                "\n" +
                "تطبيق صلواتي لتحديد مواقيت الصلاة وإشعار المستخدمين بحلول أوقاتها بإرسال رسائل نصية وصوتية عبر الأذان وكذلك تحديد اتجاه القبلة والتذكير بالمناسبات الإسلامية.\n" +
                "\n" +
                "لا نقوم عبر تطبيق صلواتي بحفظ أو سحب أي معلومات خاصة بالمستخدم، كما أن إحصائيات التطبيق لا يتم بيعها أو إعادة توزيعها وإنما يتم استخدامها في تحسين جودة التطبيق والتعرف على مدى فاعلية التطبيق.\n" +
                "\n" +
                "شرح التصاريح المستخدمة بالتطبيق:\n" +
                "•\tالموقع: يتم استخدام هذا التصريح للوصول إلى موقع المستخدم لحساب أوقات الصلاة بدقة.\n" +
                "•\tالشبكة: يتم استخدام هذا التصريح للوصول إلى شبكة الإنترنت وتحديد الموقع من الشبكة.\n" +
                "•\tالظهور في الأعلى: يسمح هذا التصريح للتطبيق بإظهار الأشياء فوق التطبيقات الأخرى التي تستخدمها.\n" +
                "•\tالبطارية-بدون قيود: يسمح هذا التصريح لهذا التطبيق باستخدام البطارية في الخلفية دون قيود.\n";
        // English partner of privacyPolicyArText. It is the only help text here whose last line
        // has no trailing newline. That changes nothing apart from possibly one empty line at the
        // end of the shown text.
        String privacyPolicyText = "Privacy Policy:\n" +
                "\n" +
                "MyPrayers application to determine prayer times and notify users of their times by sending text and sound messages through the call to prayer, as well as determining the direction of the qiblah and reminding of Islamic occasions.\n" +
                "\n" +
                "Through MyPrayers application, we do not save or withdraw any user information, and the statistics of the application are not sold or redistributed, but are used to improve the quality of the application and to identify the effectiveness of the application.\n" +
                "\n" +
                "•\tExplanation of the permissions used in the application:\n" +
                "•\tLocation: This permission is used to access the user's location to calculate accurate prayer times.\n" +
                "•\tNetwork: This permission is used to access the Internet and determine the location of the network.\n" +
                "•\tAppear on top: This permission allows an app to show things on top of other apps you're using.\n" +
                "•\tBattery-Unrestricted: This permission allows this app to use the battery in the background without restrictions.";
        // Help topic 6 in Arabic, with notes for the Zakat al-Fitra calculator on the dollar
        // price, decimal places and the size of a Saa. The price notes are fixed text, so the
        // calculator's figures and this text are not linked by any code in this file.
        String fitraArText = "زكاة الفطرة:\n" +
                "\n" +
                "•\tسعر الدولار الأمريكي لحساب أسعار الأطعمة بدرجاتها لبلد الإخراج، ويمكن تجاهله عند توفر سعر الكيلوجرام للصنف وكتابته مباشرة.\n" +
                "•\tالمنازل العشرية تكون 1 للعملات الكبيرة مثل الدينار الكويتي والبحريني والريال العماني عند الرغبة بالدفع بالوحدة الفرعية مثل الـ 100 فلس.\n" +
                "•\tمقدار الصاع المتعارف عليه هو 3 كيلوجرام ولكن هناك بعض الآراء الأخرى نادرة بالزيادة أو النقصان.\n" +
                "•\tالأسعار تقريبية حسب محافظة القطيف بالسعودية لعام 1446هـ.\n" +
                "•\tالأسعار تحدث سنويا خلال شهر رمضان المبارك.\n";
        // English partner of fitraArText. The bullet order matches the Arabic text, so a bullet
        // added or removed in one should be added or removed in the other at the same position.
        String fitraText = "Zakat al-Fitra:\n" +
                "\n" +
                "•\tThe US dollar price for calculating food prices in its classes for the country of payment, and it can be ignored when the price per kilogram of the item is available and written directly.\n" +
                "•\tThe decimal places are 1 for large currencies such as the Kuwaiti and Bahraini dinars and the Omani riyal when wishing to pay in sub-units such as 100 fils.\n" +
                "•\tThe usual amount of Saa is 3 kilograms, but there are some other rare opinions, more or less.\n" +
                "•\tPrices are approximate according to KSA for year 1446 AH.\n" +
                "•\tPrices are updated annually during the holy month of Ramadan.\n";
        // Left without a value and assigned in every branch of the switch, including default, so
        // it is definitely assigned before setText reads it.
        String helpText;

        // Topic numbers run from 1 to 6, with no case for 0. For example, topicIndex 4 with
        // language "en" gives nightTimeText, and topicIndex 1 with "ar" gives aboutArText. Each
        // case repeats the same language test as the title, so one value of AppState.language
        // picks both the title and the body.
        switch (AppState.topicIndex) {
            case 1:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? aboutArText : aboutText;
                break;
            case 2:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? locationsArText : locationsText;
                break;
            case 3:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? compassArText : compassText;
                break;
            case 4:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? nightTimeArText : nightTimeText;
                break;
            case 5:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? privacyPolicyArText : privacyPolicyText;
                break;
            case 6:
                helpText = Intrinsics.areEqual(AppState.language, "ar") ? fitraArText : fitraText;
                break;
            // Any topic index outside 1 to 6, such as 0, a negative number or 7, falls through to
            // here. No error is raised: the screen opens with only the title and an empty text
            // view.
            default:
                helpText = "";
                break;
        }

        // The layout's view with the id textView, as the generated binding exposes it. Any text
        // set in the layout XML is replaced by the next line.
        TextView textView = binding.textView;
        // The text is set as a plain string, with no HTML or other markup. Bullet characters, tabs
        // and newlines therefore show exactly as written, and an empty helpText leaves the view
        // blank.
        textView.setText(helpText);

    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground. It keeps the
     * shared AppState.language and the activity's locale in line with the stored setting, but it
     * does not rebuild the title or text that onCreate already set.
     */
    @Override
    public void onResume() {
        // The base class's onResume must run first, as the Android lifecycle requires for any
        // onResume override.
        super.onResume();
        // Reloads the language code from the stored settings index each time the screen resumes,
        // using the mapping in EventTimeline.indexToLanguage. Doing this first means any code that
        // reads AppState.language after this point sees the stored choice and not a value left
        // from earlier, while the text already chosen in onCreate stays as it is.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
        // When the screen shows another language than the one set, it switches to it: index 0
        // (Arabic) or any other (English). The check repeats on each resume.
        if (EventTimeline.localeDiffersFromLanguage()) {
            // The locale is chosen from EventTimeline.getCurrentLanguageIndex(), not from the
            // languageIndex read two lines above. Both ways of getting the current language
            // therefore have to agree for the screen's locale and AppState.language to match.
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                // Index 0 selects LocaleHelper's primary locale and passes it to setLanguage.
                setLanguage(LocaleHelper.primary());
            } else {
                // Every index other than 0 selects the secondary locale, so an index that the
                // settings do not otherwise recognise is also handled this way.
                setLanguage(LocaleHelper.secondary());
            }
        }
    }
}

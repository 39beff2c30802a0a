/*
 * Holds app-wide pixel sizes, screen metrics and ARGB color ints as properties of one Kotlin
 * object, so view code can read them without passing a Context around. Every initializer runs
 * once, in declaration order, the first time any member of LayoutUtils is touched. Each one takes
 * its Context from CaptionApp.getInstance(), so that instance must already be usable before the
 * first access. The dp sizes and screen metrics are mutable vars shared by every caller, while the
 * colors are read-only vals parsed from hex strings.
 */
package app.billing

import android.content.Context
import android.graphics.Color
import android.view.ViewConfiguration
import android.view.WindowManager
import app.core.DimenConverter
import com.daltalor.android.CaptionApp

/**
 * As an object it has a single instance, and its static initializer evaluates every property
 * below. If any initializer throws, for example a resource lookup or a parseColor call,
 * initialization fails. Later accesses to LayoutUtils then fail as well.
 */
object LayoutUtils {
    /**
     * Each size is DimenConverter.dpToPx evaluated for its float argument against the application
     * Context at initialization time, so it reflects the density at that moment and is never
     * recomputed. The float argument, not the property name, is the dp amount converted. These are
     * vars, so any code may overwrite one, and every later reader then sees the new value.
     */
    var HALF_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 0.5f)
    var ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 1f)
    var TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 2f)
    var THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 3f)
    var FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 4f)
    var FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 5f)
    var SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 6f)
    var SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 7f)
    var EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 8f)
    var NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 9f)
    @JvmField
    var TEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 10f)
    var ELEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 11f)
    var TWELVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 12f)
    var THIRTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 13f)
    /**
     * Also a direct static field for Java callers, like TEN_DP.
     */
    @JvmField
    var FOURTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 14f)
    var FIFTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 15f)
    var SIXTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 16f)
    var SEVENTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 17f)
    var EIGHTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 18f)
    var NINETEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 19f)
    var TWENTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 20f)
    var TWENTY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 21f)
    var TWENTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 22f)
    var TWENTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 23f)
    var TWENTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 24f)
    var TWENTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 25f)
    var TWENTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 26f)
    var TWENTY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 27f)
    var TWENTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 28f)
    var TWENTY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 29f)
    var THIRTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 30f)
    var THIRTY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 31f)
    var THIRTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 32f)
    var THIRTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 33f)
    var THIRTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 34f)
    var THIRTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 35f)
    var THIRTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 36f)
    var THIRTY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 37f)
    var THIRTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 38f)
    var THIRTY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 39f)
    var FORTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 40f)
    var FORTY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 41f)
    var FORTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 42f)
    var FORTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 43f)
    var FORTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 44f)
    var FORTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 45f)
    var FORTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 46f)
    /**
     * Also a direct static field for Java callers, like TEN_DP.
     */
    @JvmField
    var FORTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 48f)
    var FORTY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 49f)
    var FIFTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 50f)
    var FIFTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 52f)
    var FIFTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 53f)
    var FIFTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 54f)
    var FIFTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 55f)
    var FIFTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 56f)
    var FIFTY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 57f)
    var FIFTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 58f)
    var SIXTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 60f)
    var SIXTY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 61f)
    var SIXTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 62f)
    var SIXTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 64f)
    var SIXTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 66f)
    var SIXTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 68f)
    var SIXTY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 69f)
    var SEVENTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 70f)
    var SEVENTY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 71f)
    var SEVENTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 72f)
    var SEVENTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 74f)
    var SEVENTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 75f)
    var SEVENTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 76f)
    var SEVENTY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 77f)
    var SEVENTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 78f)
    var EIGHTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 80f)
    var EIGHTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 82f)
    var EIGHTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 84f)
    var EIGHTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 83f)
    var EIGHTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 85f)
    var EIGHTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 86f)
    var EIGHTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 88f)
    var NINETY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 90f)
    var NINETY_ONE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 91f)
    var NINETY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 92f)
    var NINETY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 94f)
    var NINETY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 95f)
    var NINETY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 96f)
    var NINETY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 97f)
    var NINETY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 98f)
    var NINETY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 99f)
    var HUNDRED_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 100f)
    var HUNDRED_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 104f)
    var HUNDRED_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 106f)
    var HUNDRED_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 108f)
    var HUNDRED_TEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 110f)
    var HUNDRED_TWELVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 112f)
    var HUNDRED_FIFTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 115f)
    var HUNDRED_SEVENTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 117f)
    var HUNDRED_EIGHTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 118f)
    var HUNDRED_NINETEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 119f)
    var HUNDRED_TWENTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 120f)
    var HUNDRED_TWENTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 122f)
    var HUNDRED_TWENTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 123f)
    var HUNDRED_TWENTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 124f)
    var HUNDRED_TWENTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 125f)
    var HUNDRED_TWENTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 126f)
    var HUNDRED_TWENTY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 127f)
    var HUNDRED_TWENTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 128f)
    var HUNDRED_THIRTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 132f)
    var HUNDRED_THIRTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 133f)
    var HUNDRED_THIRTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 134f)
    var HUNDRED_THIRTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 135f)
    var HUNDRED_THIRTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 136f)
    var HUNDRED_FORTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 140f)
    var HUNDRED_FORTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 142f)
    var HUNDRED_FORTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 146f)
    var HUNDRED_FORTY_EIGHT_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 148f)
    var HUNDRED_FORTY_NINE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 149f)
    var HUNDRED_FIFTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 150f)
    var HUNDRED_FIFTY_TWO_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 152f)
    var HUNDRED_FIFTY_THREE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 153f)
    var HUNDRED_FIFTY_FOUR_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 154f)
    var HUNDRED_FIFTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 155f)
    var HUNDRED_FIFTY_SIX_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 156f)
    var HUNDRED_FITY_SEVEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 157f)
    var HUNDRED_SIXTY_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 160f)
    var HUNDRED_SIXTY_THREE = DimenConverter.dpToPx(CaptionApp.getInstance(), 163f)
    var HUNDRED_SIXTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 165f)
    var HUNDRED_SIXTY_SIX = DimenConverter.dpToPx(CaptionApp.getInstance(), 166f)
    var HUNDRED_SIXTY_SEVEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 167f)
    var HUNDRED_SIXTY_EIGHT = DimenConverter.dpToPx(CaptionApp.getInstance(), 168f)
    var HUNDRED_SIXTY_NINE = DimenConverter.dpToPx(CaptionApp.getInstance(), 169f)
    var HUNDRED_SEVENTY_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 172f)
    var HUNDRED_SEVENTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 175f)
    var HUNDRED_SEVENTY_SIX = DimenConverter.dpToPx(CaptionApp.getInstance(), 176f)
    var HUNDRED_EIGHTY_ONE = DimenConverter.dpToPx(CaptionApp.getInstance(), 181f)
    var HUNDRED_EIGHTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 185f)
    var HUNDRED_EIGHTY_SEVEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 187f)
    var HUNDRED_EIGHTY_EIGHT = DimenConverter.dpToPx(CaptionApp.getInstance(), 188f)
    var HUNDRED_NINETY = DimenConverter.dpToPx(CaptionApp.getInstance(), 190f)
    var HUNDRED_NINETY_SEVEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 197f)
    var HUNDRED_NINETY_NINE = DimenConverter.dpToPx(CaptionApp.getInstance(), 199f)
    var TWO_HUNDRED = DimenConverter.dpToPx(CaptionApp.getInstance(), 200f)
    var TWO_HUNDRED_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 202f)
    var TWO_HUNDRED_SIXTEEN_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 216f)
    var TWO_HUNDRED_TWENTY_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 222f)
    var TWO_HUNDRED_TWENTY_FOUR = DimenConverter.dpToPx(CaptionApp.getInstance(), 224f)
    var TWO_HUNDRED_TWENTY_SIX = DimenConverter.dpToPx(CaptionApp.getInstance(), 226f)
    var TWO_HUNDRED_THIRTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 230f)
    var TWO_HUNDRED_THIRTY_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 232f)
    var TWO_HUNDRED_THIRTY_FIVE_DP = DimenConverter.dpToPx(CaptionApp.getInstance(), 235f)
    var TWO_HUNDRED_FORTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 245f)
    var TWO_HUNDRED_FIFTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 250f)
    var TWO_HUNDRED_SIXTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 260f)
    var TWO_HUNDRED_SIXTY_FOUR = DimenConverter.dpToPx(CaptionApp.getInstance(), 264f)
    var TWO_HUNDRED_SIXTY_EIGHT = DimenConverter.dpToPx(CaptionApp.getInstance(), 268f)
    var TWO_HUNDRED_SEVENTY_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 272f)
    var TWO_HUNDRED_EIGHTY_TWO = DimenConverter.dpToPx(CaptionApp.getInstance(), 282f)
    var TWO_HUNDRED_EIGHTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 285f)
    var TWO_HUNDRED_NINETY_NINE = DimenConverter.dpToPx(CaptionApp.getInstance(), 299f)
    var THREE_HUNDRED = DimenConverter.dpToPx(CaptionApp.getInstance(), 300f)
    var THREE_HUNDRED_SEVEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 307f)
    var THREE_HUNDRED_FIFTEEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 315f)
    var THREE_HUNDRED_SIXTEEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 316f)
    var THREE_HUNDRED_NINETEEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 319f)
    var THREE_HUNDRED_TWENTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 320f)
    var THREE_HUNDRED_TWENTY_NINE = DimenConverter.dpToPx(CaptionApp.getInstance(), 329f)
    var THREE_HUNDRED_THIRTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 330f)
    var THREE_HUNDRED_THIRTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 335f)
    var THREE_HUNDRED_FORTY_EIGHT = DimenConverter.dpToPx(CaptionApp.getInstance(), 348f)
    var THREE_HUNDRED_FIFTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 350f)
    var THREE_HUNDRED_FIFTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 355f)
    var THREE_HUNDRED_SIXTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 360f)
    var THREE_HUNDRED_SEVENTY_FIVE = DimenConverter.dpToPx(CaptionApp.getInstance(), 375f)
    var FOUR_HUNDRED_TEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 410f)
    var FOUR_HUNDRED_TWENTY_ONE = DimenConverter.dpToPx(CaptionApp.getInstance(), 421f)
    var FOUR_HUNDRED_THIRTY_NINE = DimenConverter.dpToPx(CaptionApp.getInstance(), 439f)
    var FIVE_HUNDRED_EIGHTY = DimenConverter.dpToPx(CaptionApp.getInstance(), 480f)
    var SEMI_SCREEN = DimenConverter.dpToPx(CaptionApp.getInstance(), 584f)
    var SIX_HUNDRED = DimenConverter.dpToPx(CaptionApp.getInstance(), 600f)
    var EIGHT_HUNDRED = DimenConverter.dpToPx(CaptionApp.getInstance(), 800f)

    /**
     * Reads the width in pixels directly from the WindowManager's default Display, while
     * SCREEN_WIDTH2 gets a width through DimenConverter instead. Both are captured once at
     * initialization, so after a rotation they still hold the orientation in effect when
     * LayoutUtils was first accessed.
     */
    var SCREEN_WIDTH = (CaptionApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
    var SCREEN_WIDTH2 = DimenConverter.getScreenWidth(CaptionApp.getInstance())
    /**
     * Screen height and navigation bar height come from DimenConverter and, like the widths above,
     * are snapshots taken only once.
     */
    var SCREEN_HEIGHT = DimenConverter.getScreenHeight(CaptionApp.getInstance())
    var NAVI_HEIGHT = DimenConverter.getNavigationBarHeight(CaptionApp.getInstance())

    // True when the system shows a navigation bar with a non-zero height
    var HAS_NAVI = CaptionApp.getInstance().let { context ->
        if (context.resources.getIdentifier("config_showNavigationBar", "bool", "android").let { it != 0 && context.resources.getBoolean(it) }) {
            // getIdentifier returns 0 when config_showNavigationBar is absent, and the &&
            // short-circuits so getBoolean is only called with a found id. Only when that flag is
            // true is navigation_bar_height looked up, and a height of 0 px still yields false.
            val navigationBarHeightId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            context.resources.getDimensionPixelSize(navigationBarHeightId) > 0
        } else {
            // Platforms without the config_showNavigationBar resource, or with it false, are
            // treated as having no navigation bar.
            false
        }
    }

    // The narrower side of the screen
    var STATUS_WIDTH = CaptionApp.getInstance().let { context ->
        val screenWidth = DimenConverter.getScreenWidth(context)
        val screenHeight = DimenConverter.getScreenHeight(context)
        // If DimenConverter reports 1080 x 2400 or 2400 x 1080, minOf gives 1080 either way, so
        // the value does not depend on which side is reported as the width.
        minOf(screenWidth, screenHeight)
    }
    /**
     * Status bar height in pixels, taken from the platform dimen resource status_bar_height.
     */
    var STATUS_HEIGHT = CaptionApp.getInstance().let { context ->
        val statusBarHeightId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 for an unknown resource name, so the check falls back to 0 px
        // instead of calling getDimensionPixelSize with an invalid id, which would throw
        // Resources.NotFoundException.
        if (statusBarHeightId > 0) context.resources.getDimensionPixelSize(statusBarHeightId) else 0
    }

    /**
     * scaledTouchSlop is a distance in pixels, already scaled for density, that a pointer may move
     * before the gesture counts as a scroll. It is read once here.
     */
    var TOUCH_SLOP = ViewConfiguration.get(CaptionApp.getInstance()).scaledTouchSlop

    /**
     * Color.parseColor turns "#RRGGBB" into an opaque ARGB int with alpha 0xFF, and "#AARRGGBB"
     * into an int carrying that alpha. An unparseable string throws IllegalArgumentException
     * during object initialization. APP_COLOR and COLOR_WHITE parse the same string, so they hold
     * equal ints.
     */
    val APP_COLOR = Color.parseColor("#F6EFE6")

    val PRIMARY_COLOR = Color.parseColor("#6B52F1")
    val THEME_COLOR = Color.parseColor("#B555E7")
    val WARNING_COLOR = Color.parseColor("#F4AE25")

    /**
     * The leading 4D is the alpha byte: 0x4D = 77, and 77 / 255 is about 0.30, so this is black at
     * roughly 30 percent opacity over whatever lies beneath.
     */
    val MASK_COLOR = Color.parseColor("#4D000000")

    val GRAYISH_COLOR = Color.parseColor("#808080")

    /**
     * The reel colors are all opaque. COLOR_REEL_0 parses the same hex string as COLOR_TEXT_GOLD,
     * so the two ints are equal.
     */
    val COLOR_REEL_0 = Color.parseColor("#D09B5F")
    val COLOR_REEL_1 = Color.parseColor("#E7DDD1")
    val COLOR_REEL_2 = Color.parseColor("#8B3EDB")
    val COLOR_REEL_3 = Color.parseColor("#FFBE4E")
    val COLOR_REEL_4 = Color.parseColor("#12DBA2")
    val COLOR_REEL_5 = Color.parseColor("#928D85")
    val COLOR_REEL_6 = Color.parseColor("#9255F1")

    val COLOR_WHITE = Color.parseColor("#F6EFE6")
    val COLOR_RED = Color.parseColor("#FA4B4B")
    val COLOR_BG = Color.parseColor("#E5F5FB")
    val COLOR_TEXT = Color.parseColor("#1A1A1A")
    val COLOR_TEXT_D = Color.parseColor("#999999")
    val COLOR_TEXT_L = Color.parseColor("#B3B3B3")
    val COLOR_TEXT_GOLD = Color.parseColor("#D09B5F")
    val COLOR_TEXT_RED = Color.parseColor("#FA4B4B")

    val COLOR_DIALOG_BG = Color.parseColor("#FFF4F4")
    val COLOR_END_SCREEN_BG = Color.parseColor("#F4F4F4")
    val COLOR_END_SCREEN_SELECT_BG = Color.parseColor("#5F45ED")
    val COLOR_END_SCREEN_BUTTON_NEGATIVE = Color.parseColor("#F47C25")
    val COLOR_NEGATIVE = Color.parseColor("#E5E5E5")

    /**
     * Four opaque grays ordered from dark to light by channel value: 0x4D, 0x80, 0xB3 and 0xBD per
     * channel. GREY_1 equals GRAYISH_COLOR, and GREY_2 equals COLOR_TEXT_L.
     */
    val GREY_0 = Color.parseColor("#4D4D4D")
    val GREY_1 = Color.parseColor("#808080")
    val GREY_2 = Color.parseColor("#B3B3B3")
    val GREY_3 = Color.parseColor("#BDBDBD")

    /**
     * Same string as COLOR_DIALOG_BG, so the two ints are equal.
     */
    val LAYER_BG = Color.parseColor("#FFF4F4")

    val EDIT_TITLE_TEXT_COLOR = Color.parseColor("#e6e6e6")
    val EDIT_BOTTOM_ITEM_TEXT_COLOR = Color.parseColor("#f8f8f8")
    val EDIT_DELETE_ITEM_TEXT_COLOR = Color.parseColor("#C4C4C4")

    val RED = Color.parseColor("#D10909")

    val BG_DARK_0 = Color.parseColor("#2A1F13")

    val SEEK_BAR_FILL = Color.parseColor("#ecd7bf")
    val SEEK_BAR_LINE = Color.parseColor("#a67c4c")

    val POLICY_RED_TERM_LINE = Color.parseColor("#FA4B4B")

    val TERM_BG_C = Color.parseColor("#F2F2F2")

    /**
     * White overlays graded by alpha: 0x00, 0x20, 0x33, 0x55, 0x7F and 0xB3, about 0, 13, 20, 33,
     * 50 and 70 percent. A suffix does not mean the same alpha in every set: MASK is 0x55 here but
     * 0x0F for the black set below.
     */
    val COLOR_FF_FAST = Color.parseColor("#00FFFFFF")
    val COLOR_FF_DARK = Color.parseColor("#20FFFFFF")
    val COLOR_FF_MOST = Color.parseColor("#33FFFFFF")
    val COLOR_FF_MASK = Color.parseColor("#55FFFFFF")
    val COLOR_FF_SLIGHT = Color.parseColor("#7FFFFFFF")
    val COLOR_FF_NORMAL = Color.parseColor("#B3FFFFFF")

    /**
     * Black overlays with alpha from 0x00 to 0xB3. COLOR_00_FAST is fully transparent and equals 0
     * as an int, the same as Color.TRANSPARENT. COLOR_00_SLIGHT, for example, has alpha 0x1A = 26,
     * about 10 percent.
     */
    val COLOR_00_FAST = Color.parseColor("#00000000")
    val COLOR_00_DARK = Color.parseColor("#05000000")
    val COLOR_00_MOST = Color.parseColor("#08000000")
    val COLOR_00_MASK = Color.parseColor("#0F000000")
    val COLOR_00_SLIGHT = Color.parseColor("#1A000000")
    val COLOR_00_NORMAL = Color.parseColor("#55000000")
    val COLOR_00_STRONG = Color.parseColor("#7F000000")
    val COLOR_00_EXTREME = Color.parseColor("#B3000000")

    /**
     * Gray 0xAA overlays with alphas from 0x20 to 0xB3. COLOR_EE_MASK, placed among them, is a
     * lighter 0xEE gray at alpha 0x64 = 100, about 39 percent.
     */
    val COLOR_AA_FAST = Color.parseColor("#20AAAAAA")
    val COLOR_AA_DARK = Color.parseColor("#33AAAAAA")
    val COLOR_AA_MASK = Color.parseColor("#55AAAAAA")
    val COLOR_EE_MASK = Color.parseColor("#64EEEEEE")
    val COLOR_AA_SLIGHT = Color.parseColor("#7FAAAAAA")
    val COLOR_AA_NORMAL = Color.parseColor("#B3AAAAAA")

    /**
     * Alpha 0x55 (about 33 percent) is applied over hues used opaquely above. F47C25 matches
     * COLOR_END_SCREEN_BUTTON_NEGATIVE, B555E7 matches THEME_COLOR, 5F45ED matches
     * COLOR_END_SCREEN_SELECT_BG, and E5E5E5 matches COLOR_NEGATIVE.
     */
    val TERM_UNDERLINE_COLOR = Color.parseColor("#55F47C25")

    val SET_CHANGED = Color.parseColor("#55B555E7")

    val LANG_BTN_COLOR = Color.parseColor("#555F45ED")

    val HOT_BG_COLOR = Color.parseColor("#55E5E5E5")

    /**
     * 0x8A = 138, about 54 percent black.
     */
    val VIP_BG_COLOR = Color.parseColor("#8A000000")
}

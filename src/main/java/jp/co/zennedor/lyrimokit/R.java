package jp.co.zennedor.lyrimokit;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int baseTextColor = 2130968665;
		public static final int landscapeTextSizeMultiplier = 2130969067;
		public static final int lyricsMode = 2130969181;
		public static final int minTextSize = 2130969215;
		public static final int notFoundText = 2130969248;
		public static final int overTextColor = 2130969258;
		public static final int restorationAutoScroll = 2130969318;
	}

	public static final class string {
		private string() {
		}

		public static final int API_VERSION = 2131886089;
		public static final int API_SERVER_DEV = 2131886080;
		public static final int API_SERVER_LYRIMO = 2131886081;
		public static final int API_SERVER_PRE = 2131886082;
		public static final int API_SERVER_PRO = 2131886083;
		public static final int API_URI_AUTHENTICATION = 2131886084;
		public static final int API_URI_LYRICS = 2131886085;
		public static final int API_URI_REQUEST_LYRICS_TYPE_DIRECT = 2131886086;
		public static final int API_URI_REQUEST_LYRICS_TYPE_SEARCH = 2131886087;
		public static final int API_URI_SEARCH_LYRICS = 2131886088;
	}

	public static final class ViewIds {
		private ViewIds() {
		}

		public static final int line = 2131362369;
		public static final int none = 2131362439;
		public static final int text = 2131362646;
		public static final int INTERNAL_BASE_CONTAINER_ID = 2131361797;
		public static final int INTERNAL_FOOTER_CONTAINER_ID = 2131361798;
		public static final int INTERNAL_HEADER_CONTAINER_ID = 2131361799;
		public static final int INTERNAL_MAIN_CONTAINER_ID = 2131361800;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] LyrimoView = { 16842901, 16842902,
				16842903, 16842927, 16843105, 16843106, 16843107,
				16843108, 16843288, 2130968665, 2130969067, 2130969181,
				2130969215, 2130969248, 2130969258, 2130969318 };
		public static final int LyrimoView_android_textSize = 0;
		public static final int LyrimoView_android_typeface = 1;
		public static final int LyrimoView_android_textStyle = 2;
		public static final int LyrimoView_android_gravity = 3;
		public static final int LyrimoView_android_shadowColor = 4;
		public static final int LyrimoView_android_shadowDx = 5;
		public static final int LyrimoView_android_shadowDy = 6;
		public static final int LyrimoView_android_shadowRadius = 7;
		public static final int LyrimoView_android_lineSpacingMultiplier = 8;
		public static final int LyrimoView_baseTextColor = 9;
		public static final int LyrimoView_landscapeTextSizeMultiplier = 10;
		public static final int LyrimoView_lyricsMode = 11;
		public static final int LyrimoView_minTextSize = 12;
		public static final int LyrimoView_notFoundText = 13;
		public static final int LyrimoView_overTextColor = 14;
		public static final int LyrimoView_restorationAutoScroll = 15;
	}
}

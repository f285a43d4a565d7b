package compat

open class SdkVersionProvider : wc.a_2() {
    // Unknown SDK level or API 24 and above gets gd.a_2, older levels fd.b_2
    final override fun b(): fd.c_2 =
        when (SdkIntHolder.sdkInt) {
            in Int.MIN_VALUE..23 -> fd.b_2()
            else -> gd.a_2()
        }

    // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = runCatching {
            // The nested class needs its binary name with '$', and the value is read once, when
            // SdkIntHolder is first used.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}

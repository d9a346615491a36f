package s1;

import android.os.Bundle;

/**
 * Stand-in for AdMob's ad request, built with a_2. No ad is fetched here, so the extras are not
 * kept.
 */
public final class f_2 {
    public static final class a_2 {
        public a_2 b(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public f_2 c() {
            return new f_2();
        }
    }
}

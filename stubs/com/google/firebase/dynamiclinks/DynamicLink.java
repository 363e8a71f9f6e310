// Stand-in for Firebase Dynamic Links' DynamicLink (not served here): a long link
// "<prefix>?link=<form-encoded deep link>[&apn=<package>]".
package com.google.firebase.dynamiclinks;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Only long links are built here; the library's Builder can also request a short link from the
     * Dynamic Links service, which this stub lacks.
     */
    public static final class Builder {

        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            String s = domainUriPrefix + "?link=" + encode(String.valueOf(link));
            if (androidParameters != null) s += "&apn=" + encode(androidParameters.packageName);
            return new DynamicLink(Uri.parse(s));
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class AndroidParameters {

        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {

            private final String packageName;

            // Without a package name, the link opens this app.
            public Builder() {
                try {
                    Context app = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                    packageName = app.getPackageName();
                } catch (Exception e) {
                    throw new IllegalStateException("No application", e);
                }
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }
}

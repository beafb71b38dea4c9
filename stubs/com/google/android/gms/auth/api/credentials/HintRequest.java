// Stand-in for HintRequest of com.google.android.gms:play-services-auth (the credential hint
// picker is a Google service): holds what the picker is asked to show.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    final CredentialPickerConfig pickerConfig;
    final boolean emailSupported;
    final String[] accountTypes;

    HintRequest(Builder builder) {
        pickerConfig = builder.pickerConfig;
        emailSupported = builder.emailSupported;
        accountTypes = builder.accountTypes;
    }

    public static final class Builder {
        private CredentialPickerConfig pickerConfig;
        private boolean emailSupported;
        private String[] accountTypes = new String[0];

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            pickerConfig = config;
            return this;
        }

        public Builder setEmailAddressIdentifierSupported(boolean supported) {
            emailSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... types) {
            accountTypes = types;
            return this;
        }

        /**
         * build() here accepts a request naming no email, phone or account type, where Play
         * services throws IllegalStateException.
         */
        public HintRequest build() {
            return new HintRequest(this);
        }
    }
}

// Stand-in for CredentialPickerConfig of com.google.android.gms:play-services-auth: the picker's
// cancel and add-account buttons.
package com.google.android.gms.auth.api.credentials;

public final class CredentialPickerConfig {
    final boolean showCancelButton;
    final boolean showAddAccountButton;

    CredentialPickerConfig(Builder builder) {
        showCancelButton = builder.showCancelButton;
        showAddAccountButton = builder.showAddAccountButton;
    }

    public static final class Builder {
        private boolean showCancelButton;
        private boolean showAddAccountButton;

        public Builder setShowCancelButton(boolean show) {
            showCancelButton = show;
            return this;
        }

        public Builder setShowAddAccountButton(boolean show) {
            showAddAccountButton = show;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(this);
        }
    }
}

package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding six TextViews, known only by their position.
 */
public abstract class InfoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvHealth;

    @NonNull
    public final TextView tvScale;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTechnology;

    @NonNull
    public final TextView tvVoltage;

    @NonNull
    public final TextView tvPowerSource;

    /**
     * All six parameters are TextViews, so their order alone decides which field gets which view.
     */
    protected InfoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView tvHealth, TextView tvScale, TextView tvTemperature, TextView tvTechnology, TextView tvVoltage, TextView tvPowerSource) {
        super(bindingComponent, root, localFieldCount);
        this.tvHealth = tvHealth;
        this.tvScale = tvScale;
        this.tvTemperature = tvTemperature;
        this.tvTechnology = tvTechnology;
        this.tvVoltage = tvVoltage;
        this.tvPowerSource = tvPowerSource;
    }

}

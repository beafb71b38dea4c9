/*
 * Holds typed references to six TextViews covering battery health, scale, temperature, type and
 * voltage, plus the power source. The class is abstract with no inflate method, so a concrete
 * subclass has to create it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvBatteryHealth;

    @NonNull
    public final TextView tvBatteryScale;

    @NonNull
    public final TextView tvBatteryTemperature;

    @NonNull
    public final TextView tvBatteryType;

    @NonNull
    public final TextView tvBatteryVoltage;

    @NonNull
    public final TextView tvPowerSource;

    /**
     * All six parameters are TextView, so the compiler cannot catch two swapped arguments; only
     * their position maps a view to a field.
     */
    protected InfoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView tvBatteryHealth, TextView tvBatteryScale, TextView tvBatteryTemperature, TextView tvBatteryType, TextView tvBatteryVoltage, TextView tvPowerSource) {
        super(bindingComponent, root, localFieldCount);
        this.tvBatteryHealth = tvBatteryHealth;
        this.tvBatteryScale = tvBatteryScale;
        this.tvBatteryTemperature = tvBatteryTemperature;
        this.tvBatteryType = tvBatteryType;
        this.tvBatteryVoltage = tvBatteryVoltage;
        this.tvPowerSource = tvPowerSource;
    }

}

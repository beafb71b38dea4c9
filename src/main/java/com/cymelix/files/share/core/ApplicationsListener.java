/*
 * Callback that receives the list of loaded application entities.
 */
package com.cymelix.files.share.core;

import com.cymelix.files.appDetails.model.ApplicationEntity;

import java.util.List;

public interface ApplicationsListener
{
    void onApplicationsLoaded(List<ApplicationEntity> applications);
}

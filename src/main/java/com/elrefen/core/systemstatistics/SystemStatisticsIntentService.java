/*
 * Runs the statistics sender once for each intent the service handles, and ignores what the intent
 * contains. The service's component is built by adding a SystemStatisticsModule to the given
 * builder. statisticsSender must be set before any intent arrives, because onHandleIntent calls it
 * unconditionally.
 */
package com.elrefen.core.systemstatistics;

import android.content.Intent;

import unnamed.ActivityComponent;
import unnamed.BaseIntentService;
import unnamed.ComponentBuilder;
import unnamed.StatisticsSender;

public class SystemStatisticsIntentService extends BaseIntentService {

    public SystemStatisticsIntentService() {
        super(SystemStatisticsIntentService.class.getSimpleName());
    }

    @Override protected void onHandleIntent(Intent intent) {
        statisticsSender.send();
    }

    @Override
    protected ActivityComponent<SystemStatisticsIntentService> createComponent(
            ComponentBuilder componentBuilder) {
        return componentBuilder.plus(new SystemStatisticsModule());
    }

    public interface SystemStatisticsIntentServiceSubcomponent
            extends ActivityComponent<SystemStatisticsIntentService> {
    }

    public StatisticsSender statisticsSender;
}

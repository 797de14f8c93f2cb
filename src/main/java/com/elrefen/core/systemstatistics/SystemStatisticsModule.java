package com.elrefen.core.systemstatistics;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import dagger.Module;
import dagger.Provides;
import unnamed.StatisticsEngine;
import unnamed.StatisticsSender;

/**
 * The system statistics service's module: its sender posts the app's pending events to /events at
 * the endpoint the app is configured with.
 */
@Module
public final class SystemStatisticsModule {

  @Provides public StatisticsSender provideStatisticsSender(StatisticsEngine statisticsEngine,
      EndpointConfigRepository endpointConfigRepository) {
    return new StatisticsSender(statisticsEngine, endpointConfigRepository.getEndpoint() + "/events");
  }
}

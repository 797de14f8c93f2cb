package com.elrefen.messenger.service.voip;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import unnamed.BluetoothAdapterProvider;

/**
 * The VoIP service's module: the app's local broadcasts and the one call audio (Bluetooth routing
 * over the audio system, given as AudioSystem and as BluetoothSystem).
 */
@Module
public final class VoipModule {

    @Provides public LocalBroadcastManager provideLocalBroadcastManager(@ForApplication Context context) {
        // Unscoped, but getInstance hands back the process-wide instance anyway.
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * Singleton, so every user shares one Bluetooth routing state. MediaPlayer::new gives a fresh
     * player each time one is asked for.
     */
    @Provides @Singleton public BluetoothSystemAndroid provideBluetoothSystem(@ForApplication Context context) {
        return new BluetoothSystemAndroid(context, (AudioManager) context.getSystemService(Context.AUDIO_SERVICE),
                new BluetoothAdapterProvider(), MediaPlayer::new);
    }
}

package com.elrefen.explore.content.ui.viewmodel;

/**
 * A media carousel of the explore content; its layout binds nothing of it.
 */
public class MediaCarouselViewModel {
}

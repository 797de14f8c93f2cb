package com.elrefen.chat.conversation.mapper

import android.app.Application
import com.elrefen.messenger.R

import javax.inject.Inject

/**
 * The title the support chat shows, from the app's strings.
 */
open class GetSupportConversationTitle @Inject constructor(private val application: Application) {
    /**
     * Read on each call, so the title follows the app's current resources.
     */
    open fun execute(): String = application.getString(R.string.support_conversation_title)
}

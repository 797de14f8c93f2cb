package com.elrefen.explore.content.ui.viewmodel;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * An explore link: its label and what a tap on it does.
 */
public class LinkViewModel {

    private final String label;
    private final ActionCommand command;

    /**
     * Both values are fixed at construction; a new label needs a new view model.
     */
    public LinkViewModel(String label, ActionCommand command) {
        this.label = label;
        this.command = command;
    }

    public String getLabel() {
        return label;
    }

    public ActionCommand getCommand() {
        return command;
    }
}

package com.elrefen.chat.data.avatarrenderInfo;

import java.io.Serializable;

/**
 * What an avatar shows while it has no picture: the initials of a name.
 */
public final class AvatarPlaceholder implements Serializable {

    /** No initials: the plain placeholder. */
    public static final AvatarPlaceholder DEFAULT = new AvatarPlaceholder(new char[0]);

    private final char[] chars;
    /**
     * Set only by forGroup, on a new instance, so the shared DEFAULT is never muted.
     */
    private boolean muted;

    private AvatarPlaceholder(char[] chars) {
        this.chars = chars;
    }

    /**
     * The first letter of the name's first and last words, upper-cased; none for an empty name.
     */
    public static AvatarPlaceholder forName(String name) {
        // Null gives no words. Trimming keeps leading spaces from making an empty first word.
        String[] words = name == null ? new String[0] : name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // A blank name splits to [""], which this check turns into no initials.
        if (words.length > 0 && !words[0].isEmpty()) {
            // Works by code point, so a letter outside the BMP is kept whole.
            initials.appendCodePoint(words[0].codePointAt(0));
            if (words.length > 1) {
                // "ana maria lopez" gives "AL". A single word gives one initial.
                initials.appendCodePoint(words[words.length - 1].codePointAt(0));
            }
        }
        return new AvatarPlaceholder(initials.toString().toUpperCase().toCharArray());
    }

    /**
     * A group's placeholder: the initials of its subject, drawn muted when the group is muted.
     */
    public static AvatarPlaceholder forGroup(String subject, boolean muted) {
        AvatarPlaceholder placeholder = forName(subject);
        placeholder.muted = muted;
        return placeholder;
    }

    public char[] getChars() {
        // Returns a copy, so callers cannot change the stored initials, including DEFAULT's.
        return chars.clone();
    }

    public boolean isMuted() {
        return muted;
    }
}

package com.elrefen.chat.data.avatarrenderInfo;

/**
 * What an avatar shows while it has no picture: the initials of a name.
 */
public final class AvatarPlaceholder {

    private final char[] chars;

    private AvatarPlaceholder(char[] chars) {
        this.chars = chars;
    }

    /**
     * The first letter of the name's first and last words, upper-cased; none for an empty name.
     */
    public static AvatarPlaceholder forName(String name) {
        String[] words = name == null ? new String[0] : name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        if (words.length > 0 && !words[0].isEmpty()) {
            initials.appendCodePoint(words[0].codePointAt(0));
            if (words.length > 1) {
                initials.appendCodePoint(words[words.length - 1].codePointAt(0));
            }
        }
        return new AvatarPlaceholder(initials.toString().toUpperCase().toCharArray());
    }

    public char[] getChars() {
        return chars.clone();
    }
}

/*
 * Holds a phone type's label and numeric id as a value object. Two instances are equal when both
 * fields match, and the label may be null.
 */
package unnamed;

/**
 * A phone's type as the contact shows it: its label and its type id.
 */
public class PhoneTypeInfo {

    private final String type;
    private final int typeId;

    public PhoneTypeInfo(String type, int typeId) {
        this.type = type;
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override public boolean equals(Object o) {
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof PhoneTypeInfo)) {
            return false;
        }
        PhoneTypeInfo other = (PhoneTypeInfo) o;
        return typeId == other.typeId && ObjectUtils.equals(type, other.type);
    }

    @Override public int hashCode() {
        // Uses the same two fields as equals; for example, typeId 2 with a null label hashes to
        // 62.
        return 31 * typeId + (type != null ? type.hashCode() : 0);
    }
}

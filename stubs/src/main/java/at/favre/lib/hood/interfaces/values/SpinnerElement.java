// Stand-in for Hood's spinner entry (at.favre.lib.hood, not served): an id stored, a name shown.
package at.favre.lib.hood.interfaces.values;

public interface SpinnerElement {

    String getId();

    String getName();

    class Default implements SpinnerElement {

        private final String id;
        private final String name;

        public Default(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}

/*
 * A mutable holder for one item's position, count, total, enabled flag and four text fields. All
 * fields are public, so writing a field directly and calling its setter have the same effect.
 */
package app.model;

public class ItemData {
        public int position;
        public int count;
        public int total;
        public boolean enabled;
        public String title, subtitle, label, description;

        public String getDescription() {
            return description;
        }

        public String getLabel() {
            return label;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The numeric and boolean fields have setters but no getters, so read them through the
         * public fields; only the four strings have getters.
         */
        public void setCount(int i) {
            this.count = i;

        }

        public void setEnabled(boolean b) {
            this.enabled = b;

        }

    }

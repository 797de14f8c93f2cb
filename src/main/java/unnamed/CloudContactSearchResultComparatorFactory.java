package unnamed;

import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

import java.util.Comparator;

/**
 * Orders contacts for a search: those whose normalized name (as the picker's row shows it) starts
 * with the query first, then those with a word starting with it, then the rest; by that name
 * within each group.
 */
public class CloudContactSearchResultComparatorFactory {

    public Comparator<CloudContactDO> create(final String normalizedQuery) {
        return new Comparator<CloudContactDO>() {
            @Override public int compare(CloudContactDO left, CloudContactDO right) {
                int byRank = Integer.compare(rank(name(left)), rank(name(right)));
                // Ties go by char order of the normalized name.
                return byRank != 0 ? byRank : name(left).compareTo(name(right));
            }

            private int rank(String name) {
                // Rank 0: empty query, or a name starting with it. Rank 1: a later word starts
                // with it. Rank 2: anything else. For "an": "anna" 0, "jo anne" 1, "joanna" 2.
                if (normalizedQuery.isEmpty() || name.startsWith(normalizedQuery)) {
                    return 0;
                }
                return name.contains(" " + normalizedQuery) ? 1 : 2;
            }
        };
    }

    private static String name(CloudContactDO contact) {
        return StringNormalizer.normalize(CloudContactAdapter.getName(contact).toLowerCase());
    }
}

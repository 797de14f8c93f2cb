/*
 * Album metadata mapped by Gson, plus the album's loaded moments kept in two transient sorted
 * collections. One collection indexes moments by share id, newest first, and the other orders them
 * by position. addMoments keeps the two in step, clearing any moment already at an incoming
 * position before adding. equals and hashCode compare the metadata and the share-id collection,
 * and isPageLoaded checks loaded moments against count. The nested CountsByMonth holds per-month
 * counts with a derived numeric month key.
 */
package com.elrefen.messenger.datamodel;

import com.google.gson.annotations.SerializedName;
import com.elrefen.commons.collections.SortedCollection;
import com.elrefen.messenger.datamodel.db.version.Moment;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {

    @SerializedName("albumId")
    private String albumId;

    @SerializedName("title")
    private String title;

    @SerializedName("count")
    private int count;

    @SerializedName("isPrivate")
    private boolean isPrivate;

    @SerializedName("albumType")
    private Integer albumType;

    // Moments keyed by share id, sorted by descending timestamp
    private final transient SortedCollection<String, Moment> momentsByShareId =
            new SortedCollection<String, Moment>(new SortedCollection.SerializableComparator
                    <Moment>() {
                @Override
                public int compare(Moment m1, Moment m2) {
                    // Sorts newest first: for m1 at timestamp 5 and m2 at 3, m2 < m1 gives -1, so
                    // m1 comes before m2.
                    return m2.getTimestamp() < m1.getTimestamp() ? -1 : (m2.getTimestamp() == m1.getTimestamp() ? 0 : 1);
                }
            }, new SortedCollection.KeyIndexer<Moment, String>() {
                @Override
                public String getKey(Moment moment1) {
                    // The share id is the lookup key used by getMomentByShareId.
                    return moment1.getShareId();
                }
            });
    @SerializedName("cover")
    private String cover;

    /**
     * Ascending by position and keyed by position; this is the collection getMoments returns.
     */
    private final transient SortedCollection<Integer, Moment> momentsByPosition =
            new SortedCollection<Integer, Moment>(new SortedCollection.SerializableComparator
                    <Moment>() {
                @Override
                public int compare(Moment m1, Moment m2) {
                    // For positions 4 and 7 this gives -3, so position 4 sorts first.
                    return m1.getPosition() - m2.getPosition();
                }
            }, new SortedCollection.KeyIndexer<Moment, Integer>() {
                @Override
                public Integer getKey(Moment moment1) {
                    return moment1.getPosition();
                }
            });

    @SerializedName("countsByMonth")
    private List<CountsByMonth> countsByMonth;

    private String description;

    private long lastAlbumUpdate = 0;

    public Album() {
        // Empty constructor
    }

    /**
     * Moments start empty, while cover, countsByMonth and albumType stay null.
     */
    public Album(String id, int numMoments, String albumTitle, boolean albumIsPrivate, String
            albumDescription) {
        this.albumId = id;
        this.count = numMoments;
        this.title = albumTitle;
        this.isPrivate = albumIsPrivate;
        this.description = albumDescription;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Returns the position-sorted collection itself, not a copy, so changes made through it are
     * not reflected in momentsByShareId.
     */
    public List<Moment> getMoments() {
        return momentsByPosition;
    }

    public void addMoments(final List<Moment> newMoments) {
        for (Moment moment : newMoments) {
            // An incoming moment replaces whatever is loaded at the same position. For example, a
            // new moment at position 3 first removes the old position-3 entry from
            // momentsByPosition.
            if (momentsByPosition.containsKey(moment.getPosition())) {
                momentsByPosition.removeElement(moment.getPosition());
            }
        }
        // Both collections receive the same list, so each moment is reachable by share id and by
        // position.
        momentsByShareId.addAll(newMoments);
        momentsByPosition.addAll(newMoments);
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public Moment getMomentByShareId(final String shareId) {
        return momentsByShareId.get(shareId);
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public List<CountsByMonth> getCountsByMonth() {
        return countsByMonth;
    }

    @Override
    public int hashCode() {
        // Hashes albumId, count, countsByMonth, cover, isPrivate, momentsByShareId and title, the
        // same fields equals compares. description, albumType, lastAlbumUpdate and
        // momentsByPosition are left out.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((albumId == null) ? 0 : albumId.hashCode());
        result = prime * result + count;
        result = prime * result + ((countsByMonth == null) ? 0 : countsByMonth.hashCode());
        result = prime * result + ((cover == null) ? 0 : cover.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (isPrivate ? 1231 : 1237);
        result = prime * result + ((momentsByShareId == null) ? 0 : momentsByShareId
                .hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so an Album and a subclass instance are never
        // equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Album other = (Album) obj;
        if (albumId == null) {
            if (other.albumId != null) {
                return false;
            }
        } else if (!albumId.equals(other.albumId)) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        if (countsByMonth == null) {
            if (other.countsByMonth != null) {
                return false;
            }
        } else if (!countsByMonth.equals(other.countsByMonth)) {
            return false;
        }
        if (cover == null) {
            if (other.cover != null) {
                return false;
            }
        } else if (!cover.equals(other.cover)) {
            return false;
        }
        if (isPrivate != other.isPrivate) {
            return false;
        }
        if (momentsByShareId == null) {
            if (other.momentsByShareId != null) {
                return false;
            }
        } else if (!momentsByShareId.equals(other.momentsByShareId)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Album [albumId=" + albumId + ", title=" + title + ", count=" + count +
                ", isPrivate=" + isPrivate + "]";
    }

    public boolean isPageLoaded(int page) {
        // True once every counted moment is loaded, or when a moment sits at position page * 20.
        // For example, page 3 checks position 60; with count 45 and 45 moments loaded, any page
        // returns true.
        return count == momentsByShareId.size() || momentsByPosition.get(Integer.valueOf(page * 20)) != null;
    }

    public Integer getAlbumType() {
        return albumType;
    }

    public void setAlbumType(Integer albumType) {
        this.albumType = albumType;
    }

    /**
     * One month's moment count as sent by the server. month arrives 1-based and getMonth returns
     * it 0-based.
     */
    public static class CountsByMonth implements Serializable {

        /**
         * Cache for getMonthKey, filled on its first call.
         */
        private Long monthKey;
        @SerializedName("year")
        private int year;
        @SerializedName("month")
        private int month;
        @SerializedName("count")
        private int count;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            // A JSON month of 3 is returned as 2.
            return month - 1;
        }

        public int getCount() {
            return count;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CountsByMonth) {
                final CountsByMonth other = (CountsByMonth) obj;
                // monthKey is not compared, since it is derived from year and month.
                return (this.year == other.year) && (this.month == other.month) &&
                        (this.count == other.count);
            }
            return false;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 0;
            result = prime * result + year;
            result = prime * result + month;
            result = prime * result + count;
            // Including the derived month key keeps hashCode consistent with equals, because two
            // CountsByMonth equal on year and month have the same key.
            result = prime * result + getMonthKey().hashCode();
            return result;
        }

        public Long getMonthKey() {
            if (monthKey == null) {
                // Year times 100 plus the 0-based month: year 7 with month 12 gives 711. The 100L
                // keeps the arithmetic in long.
                monthKey = year * 100L + month - 1;
            }
            return monthKey;
        }

        @Override
        public String toString() {
            return "CountsByMonth[monthKey=" + getMonthKey() + ", count=" + count + "]";
        }

    }
}

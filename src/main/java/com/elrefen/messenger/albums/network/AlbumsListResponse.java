/*
 * Gson fills the fields straight from the JSON keys named in the annotations, without setters. A
 * key missing from the answer leaves its getter returning null, and callers should expect that.
 */
package com.elrefen.messenger.albums.network;

import com.google.gson.annotations.SerializedName;
import com.elrefen.messenger.datamodel.Album;

import java.util.List;

/**
 * A user's albums, with the user's name.
 */
public class AlbumsListResponse {

    @SerializedName("userName")
    private String userName;

    @SerializedName("albums")
    private List<Album> albums;

    public String getUserName() {
        return userName;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}

/*
 * Groups the optional Deezer, Youtube and Itunes link objects; each stays null when its JSON key
 * is absent.
 */
package net.galravia.sdk.models.music;

import java.io.Serializable;

class ExternalMetadata implements Serializable {
    private Deezer deezer;

    private Youtube youtube;

    private Itunes itunes;

    Deezer getDeezer() {
        return deezer;
    }

    Youtube getYoutube() {
        return youtube;
    }

    Itunes getItunes() {
        return itunes;
    }
}

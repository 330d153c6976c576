/*
 * Plain holder for one sound entry whose identity is its number alone. Two Sounds with the same
 * number but different names or files are equal, and they collapse into one entry in a HashSet or
 * as HashMap keys.
 */
package com.telnetia.animalringtone.model;

public class Sound {
    public String category;
    public String sound_name;
    public String sound_file;
    public String sound_image;
    public String sound_info;
    public int number;

    public Sound(int number, String category, String sound_name, String sound_file, String sound_image, String sound_info) {
        this.number = number;
        this.category = category;
        this.sound_name = sound_name;
        this.sound_file = sound_file;
        this.sound_image = sound_image;
        this.sound_info = sound_info;
    }

    public String getCategory() { return category; }
    public String getSound_name() {
        return sound_name;
    }
    public String getSound_file() {
        return sound_file;
    }
    public String getSound_image() {
        return sound_image;
    }
    public String getSound_info() {
        return sound_info;
    }
    public int getNumber() {
        return number;
    }

    /**
     * Uses only number, consistent with equals: 31 * 1 + number, so number 5 gives 36.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + number;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes exactly means a subclass instance is never equal to a plain Sound,
        // even with the same number.
        if (getClass() != obj.getClass())
            return false;
        Sound other = (Sound) obj;
        return number == other.number;
    }
}

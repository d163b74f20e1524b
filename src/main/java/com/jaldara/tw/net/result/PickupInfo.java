package com.jaldara.tw.net.result;

/**
 * One pick-up way of a store as the screens list it: icon resource, name, status (0 = not
 * offered now) and pick-up type.
 */
public class PickupInfo {
    /**
     * image is a resource id, not a URL. Status 0 marks the way as not offered now. All fields are
     * set only by the constructor.
     */
    private int image;
    private String name;
    private int status;
    private int type;

    public PickupInfo(int image, String name, int status, int type) {
        this.image = image;
        this.name = name;
        this.status = status;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}

/*
 * Keeps one image per name in a concurrent map. createMobbScanImage builds an image with this
 * builder as its release listener and registers it under its name; getImage returns the registered
 * image, or creates one on a miss. onRelease removes an image by its name, and clean calls release
 * on each registered image.
 */
package com.renrolia.mobbscan.offline.image;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.utils.MobbScanImageImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MobbScanImageBuilderImpl implements MobbScanImageBuilder, MobbScanImageImpl.ReleaseListener {

    private Map<String, MobbScanImage> imagesByName;

    public MobbScanImageBuilderImpl() {
        this.imagesByName = new ConcurrentHashMap<>();
    }

    public void clean() {
        for (String name : this.imagesByName.keySet()) {
            this.imagesByName.get(name).release();
        }
    }

    @Override
    public MobbScanImage createMobbScanImage(String name) {
        MobbScanImage mobbScanImage = new MobbScanImageImpl(this);
        mobbScanImage.setName(name);
        // A repeated name replaces the earlier entry, so clean no longer reaches the earlier
        // image.
        this.imagesByName.put(name, mobbScanImage);
        return mobbScanImage;
    }

    @Override
    public MobbScanImage getImage(String imageName) {
        return this.imagesByName.get(imageName) != null ? this.imagesByName.get(imageName) : createMobbScanImage(imageName);
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void onRelease(MobbScanImageImpl mobbScanImage) {
        this.imagesByName.remove(mobbScanImage.getName());
    }

}

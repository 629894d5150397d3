package com.talbemex.dis.interfaces;

/**
 * A view whose center can be moved down by a share of its parent's height.
 */
public interface DISReticleOffset {
    /**
     * @param verticalPercentage offset as a percentage of the parent height, e.g. 25.
     */
    void setCenterOffset(int verticalPercentage);
}

/*
 * Immutable holder for two media sources and their two covers; any of the four may be null, so
 * callers must check each field before use.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ResourcePair {
    @Nullable
    public final MediaSource firstSource, secondSource;
    @Nullable
    public final CoverInfo  firstCover,   secondCover;

    public ResourcePair(
        @Nullable MediaSource firstSource,
        @Nullable MediaSource secondSource, 
        @Nullable CoverInfo firstCover, 
        @Nullable CoverInfo secondCover
    ) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.firstCover = firstCover;
        this.secondCover = secondCover;
    }
}

package unnamed;

/** A part of the refresh layout (header or footer) that the kernel drives. */
public interface ContentView {
}

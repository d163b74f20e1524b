/*
 * Lazily computes one cached int from sixteen long state slots. The first computeCachedValue call
 * holds a lock with double-checked initialization, calls nextState ten times and keeps its last
 * result. nextState reads the slot at slotIndex, advances the index, mixes the current and next
 * slots and writes the mix back to the new slot. slotIndex and the slots are shared state, and
 * only that locked block changes them.
 */
package app.device;

/**
 * SlotStateGenerator - 16-slot PRNG using xorshift-like mixing.
 * Produces an integer seed value computed lazily on first access.
 */
public class SlotStateGenerator {
    private static final Object lock = new Object();
    private static long stateSlot0 = 7371919627084452821L;
    private static long stateSlot1 = 8353052448302971472L;
    private static long stateSlot2 = 947438503456833229L;
    private static long stateSlot3 = 7753546557525857313L;
    private static long stateSlot4 = 7364259046687490462L;
    private static long stateSlot5 = 8302459048287120484L;
    private static long stateSlot6 = 961694589546077754L;
    private static long stateSlot7 = 3257768256130292689L;
    private static long stateSlot8 = 7362154963527976722L;
    private static long stateSlot9 = 2801932516743341795L;
    private static long stateSlot10 = 6774529597731448752L;
    private static long stateSlot11 = 8397021836355559803L;
    private static long stateSlot12 = 5872079282955572466L;
    private static long stateSlot13 = 1146224525331891102L;
    private static long stateSlot14 = 6398362861524111069L;
    private static long stateSlot15 = 6924614831705008652L;
    private static int slotIndex = 0;
    private static long cachedValue = 0x10L;
    private static volatile boolean initialized;

    /**
     * Maps indexes 0 to 15 to their slot fields; any other index reads as 0.
     */
    private static long getStateSlot(int index) {
        switch (index) {
            case 0: return stateSlot0;
            case 1: return stateSlot1;
            case 2: return stateSlot2;
            case 3: return stateSlot3;
            case 4: return stateSlot4;
            case 5: return stateSlot5;
            case 6: return stateSlot6;
            case 7: return stateSlot7;
            case 8: return stateSlot8;
            case 9: return stateSlot9;
            case 10: return stateSlot10;
            case 11: return stateSlot11;
            case 12: return stateSlot12;
            case 13: return stateSlot13;
            case 14: return stateSlot14;
            case 15: return stateSlot15;
            default: return 0L;
        }
    }

    /**
     * Writes the slot for indexes 0 to 15 and ignores any other index.
     */
    private static void setStateSlot(int index, long value) {
        switch (index) {
            case 0: stateSlot0 = value; break;
            case 1: stateSlot1 = value; break;
            case 2: stateSlot2 = value; break;
            case 3: stateSlot3 = value; break;
            case 4: stateSlot4 = value; break;
            case 5: stateSlot5 = value; break;
            case 6: stateSlot6 = value; break;
            case 7: stateSlot7 = value; break;
            case 8: stateSlot8 = value; break;
            case 9: stateSlot9 = value; break;
            case 10: stateSlot10 = value; break;
            case 11: stateSlot11 = value; break;
            case 12: stateSlot12 = value; break;
            case 13: stateSlot13 = value; break;
            case 14: stateSlot14 = value; break;
            case 15: stateSlot15 = value; break;
            default: break;
        }
    }

    private static long nextState() {
        long current = getStateSlot(slotIndex);

        // Advance slot index
        slotIndex = (slotIndex + 1) & 0xf;
        // slotIndex was masked with 0xf, so 15 wraps to 0 and this read always hits a real slot.
        long next = getStateSlot(slotIndex);

        // xorshift mixing of the current and next slots
        next = next ^ (next << 31);
        // Same as next ^ (next >> 11), with an arithmetic shift.
        next = (next & ~(next >> 11)) | (~next & (next >> 11));
        next = next ^ current;
        // Same as next ^ (current >> 30).
        next = (next & ~(current >> 30)) | (~next & (current >> 30));

        // Stores the mix in the slot just advanced to; starting from index 0, the first call
        // writes slot 1.
        setStateSlot(slotIndex, next);

        // lock is a plain Object, so this class test never matches.
        if (lock.getClass() == SlotStateGenerator.class) {
            return 59835399333L;
        }

        try {
            // A blank charset name is not valid, so getBytes throws and the catch path gives the
            // result.
            return String.valueOf(current).getBytes(" ").length * 9513571251110L;
        } catch (Exception e) {
            // Returns the newly written slot times a constant, wrapping on overflow.
            return getStateSlot(slotIndex) * 1181783497276652981L;
        }
    }

    public static int computeCachedValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // Parsing an empty string throws NumberFormatException, so the catch loop
                        // runs.
                        Float.parseFloat("");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        // Ten iterations, 0x2a through 0x33, leave slotIndex at 10 with slots 1 to
                        // 10 rewritten.
                        for (long i = 0x2a; i < 0x34; i++) {
                            cachedValue = nextState();
                        }
                    }
                    // Set after either branch, so later calls skip the lock.
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }
}

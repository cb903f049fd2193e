/*
 * Int constants Fill, First, Middle and Last (0 to 3), used as alignment values by RptAligns and
 * the elements.
 */
package TorvaRa;

public final class RptAlign {
        public static final int Fill = 0;
        public static final int First = 1;
        public static final int Middle = 2;
        public static final int Last = 3;
        
        int value;
}

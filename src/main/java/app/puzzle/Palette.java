package app.puzzle;

import c.a.a.u.f_2;
import c.a.a.x.a_2;
import c.a.a.x.p;

public class Palette {
    /** Mảng màu cho puzzle */
    public static a_2<String> colorNameList=new a_2<>();
    public static a_2<String> colorHexList=new a_2<>();

    /** Kích thước 5x5, 6x6... cũng là kích thước mảng board map*/
    public static int boardSize;
    /** Độ rộng 1 ô pixel */
    public static int cellPixels;
    public static p currentLevel; // Puzzle data

    /**
     * Index 0 of colorNames is skipped, so the lists hold colorNames.length-1 entries.
     * colorName(i) therefore indexes the shuffled list, not colorNames.
     */
    public Palette(){
        // Bỏ qua màu 0
        for(int i=1; i<colorNames.length; i++) {
            colorNameList.a(colorNames[i]);
            colorHexList.a(colorHexes[i]);
        }
    }

    static public String colorName(int i) { return colorNameList.get(i); }
    static public String colorHex(int i) { return colorHexList.get(i); }

    /** Trộn ngẫu nhiên thứ tự màu */
    static public void shuffleColors() {
        a_2<String> tmpName=new a_2<>();
        a_2<String> tmpHex=new a_2<>();
        // Rút ngẫu nhiên hết mảng màu sang mảng tmp. Loại 0 ra
        while(tmpName.k<colorNames.length-1) {
            // Removes the drawn entry, so each color is taken exactly once. The loop count assumes
            // the lists hold exactly colorNames.length-1 entries on entry.
            int r=f_2.j(0,colorNameList.k-1);
            // The name and hex are taken and removed at the same index, which keeps the two lists
            // paired.
            tmpName.a(colorNameList.get(r));
            tmpHex.a(colorHexList.get(r));
            colorNameList.t(r);
            colorHexList.t(r);
        }
        // Clear và tạo lại
        colorNameList.clear(); colorHexList.clear();
        // Copies back in the drawn order, so both lists keep the same length with new positions.
        for(int i=0; i<tmpName.k; i++) {
            colorNameList.a(tmpName.get(i));
            colorHexList.a(tmpHex.get(i));
        }
    }

    /**Hệ màu của ống*/
    static public String[] colorNames={
            "Black", "Blue", "Brown", "Gray", "Green", "GreenDark", "GreenLight",
            "Orange", "Purple", "PurpleDark", "PurpleLight", "Red", "RedDark",
            "Royal", "RoyalLight", "Violet", "Yellow"
    };

    /**
     * Parallel to colorNames, with the same length and order, one hex per name.
     */
    static public String[] colorHexes={
            "#000000", "#0057D3", "#A16629", "#6E6E6E", "#0dae00", "#01A879", "#84B100",
            "#EE7900", "#C71DE7", "#6E00A6", "#A16BE4", "#D00D03", "#890217",
            "#008abb", "#6BD4E2", "#D091B2", "#EEB302"
    };
}

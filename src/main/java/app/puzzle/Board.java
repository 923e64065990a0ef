package app.puzzle;

import c.a.a.x.a_2;

import java.util.HashMap;

/** Dữ liệu bảng */
public class Board {
    /**
     * Indexed as [row][col] and sized boardSize by boardSize.
     */
    public Cell[][] cells;
    /** key map = mã số của lỗ trong level txt đọc vào */
    public HashMap<Integer, a_2<Integer>> holeGroups=new HashMap<>();
    public a_2<Integer> holes=new a_2<>();
    public a_2<Cell> pipeCells=new a_2<>();
    public HashMap<Integer, a_2<int[]>> hintGroups=new HashMap<>();

    /**Thực hiện convert từ đọc file to cấu trúc dữ liệu board*/
    public Board() {
        // Mảng String lỗ -> mảng Integer lỗ
        for(String s:Palette.currentLevel.v("Holes").asString().split(",")){
            // Holes lists one entry per cell in row-major order, and 0 means no hole.
            // Integer.valueOf throws on any non-numeric entry.
            holes.a(Integer.valueOf(s));
        }

        // Tạo lưới nút
        cells=new Cell[Palette.boardSize][Palette.boardSize];
        for (int row=0; row<Palette.boardSize; row++) {
            for (int col=0; col<Palette.boardSize; col++) {
                // The cell index is row*boardSize+col. For example, on a 5x5 board row 2, col 3
                // gives 13.
                Cell cell=new Cell(row, col, row*Palette.boardSize+col);
                cells[row][col]=cell;
                // Uses the same row-major index as the cell, so the Holes list needs
                // boardSize*boardSize entries.
                int hole=holes.get(row*Palette.boardSize+col);
                // Tạo nhóm rỗng cho mỗi id lỗ
                if (hole!=0) {
                    cells[row][col].hint=hole;
                    // Only an empty list is created per hole id. A repeated id reuses the same
                    // entry, but every such cell is still added to pipeCells.
                    if (!holeGroups.containsKey(hole)) holeGroups.put(hole,new a_2<>());
                    pipeCells.a(cell); // Nút đầu ống
                }

            }
        }

        // Gỡ số 0 trong hole do index cụ thể ko có hole
        for(int i=holes.k-1; i>=0; i--) if(holes.get(i)==0) holes.t(i);

        // Mảng hint dạng chuỗi
        String[] h=Palette.currentLevel.v("Hint").asString().split(",");

        // Tạo map [số:list toạ độ]
        for(String s:h){
            // Hint, like Holes, has one entry per cell. Each distinct value gets one coordinate
            // list.
            if(!hintGroups.containsKey(Integer.valueOf(s))) hintGroups.put(Integer.valueOf(s),new a_2<>());
        }
        // Gán toạ độ vào các con số
        for (int row=0; row<Palette.boardSize; row++) {
            for (int col=0; col<Palette.boardSize; col++) {
                // Each [row,col] is appended to the list of its cell's hint value, in row-major
                // order.
                hintGroups.get(Integer.valueOf(h[row*Palette.boardSize+col])).a(new int[]{row,col});
            }
        }
    }

    public a_2<Cell> getPipeCells() {
        return pipeCells;
    }

    public a_2<Integer> getHoles() {
        return holes;
    }

    /** Danh sách theo mã lỗ */
    public a_2<Integer> getHoleGroup(int group) {
        return holeGroups.get(group);
    }
    /**
     * x is the row and y is the column, matching Cell.coords.
     */
    public Cell getCell(int x, int y) {return cells[x][y];}
}

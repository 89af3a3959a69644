/*
 * Turns the four counts of a 2x2 table into epidemiological figures, with the kind of analysis
 * picked by the "tabla" string from the launching intent: association, diagnostic test, agreement,
 * marginal counts or chi-square expected counts. onCreate reads that string, and
 * inicializarComponentes binds the views and sets the matching title and headings.
 * mostrarResultados checks and parses the inputs, makes the result rows visible, and hands off to
 * one resultados method. Each resultados method parses again through recogerInfo, then fills
 * labels and values from the shared celda fields, formatted by df. refrecar empties everything and
 * hides the results again.
 */
package co.edu.valvofen.epidemiologyapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.edu.valvofen.epidemiologyapp.R;

import java.text.DecimalFormat;

public class Tabla2x2 extends AppCompatActivity {

    /**
     * Label/value pairs laid out as numbered rows. Each resultados method writes the rows it uses
     * and hides some of the others. lab9 to lab11 only get text in resultadosJi, and resp9 to
     * resp11 are never given text here.
     */
    private TextView resp1, resp2, resp3, resp4, resp5, resp6, resp7, resp8, resp9, resp10, resp11;
    private TextView lab1, lab2, lab3, lab4, lab5, lab6, lab7, lab8, lab9, lab10, lab11;
    private TextView totalRow1, totalRow2;
    private TextView totalCol1, totalCol2;
    private TextView totalRowCol;
    /**
     * The cells read left to right, top to bottom: val1 and val2 form the first row, val3 and val4
     * the second, as the totals in recogerInfo show.
     */
    private EditText val1, val3, val2, val4;
    private TextView titTabla, titRow, titRow1, titRow2, titCol1, titCol2;
    private TextView colTotal, rowTotal;
    private TextView titulo;
    private TextView descripcion;
    private Button refrescar;
    private DecimalFormat df;
    /**
     * Null when the intent carries no "tabla" extra. Both switches skip null, so the layout's
     * default headings stay and no results are ever computed.
     */
    private String tabla;
    /**
     * The last values parsed by recogerInfo, which refrecar sets back to 0. The formulas read
     * these fields rather than the text boxes.
     */
    private double celda1, celda2, celda3, celda4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabla2x2);
        // Must be read before inicializarComponentes, because that method switches on tabla to
        // pick the headings.
        tabla = getIntent().getStringExtra("tabla");
        inicializarComponentes();
    }

    /**
     * Parses the four inputs and fills the margin totals. Every field must hold text that
     * Double.parseDouble accepts, or it throws NumberFormatException; mostrarResultados catches
     * it before showing any result.
     */
    public void recogerInfo() {
        celda1 = Double.parseDouble(val1.getText().toString());
        celda2 = Double.parseDouble(val2.getText().toString());
        celda3 = Double.parseDouble(val3.getText().toString());
        celda4 = Double.parseDouble(val4.getText().toString());


        // Column sums add down and row sums add across. With cells 10, 20, 5, 65 this gives
        // columns 15 and 85, rows 30 and 70, and a grand total of 100.
        totalCol1.setText(String.valueOf(df.format(celda1 + celda3)));
        totalCol2.setText(String.valueOf(df.format(celda2 + celda4)));
        totalRow1.setText(String.valueOf(df.format(celda1 + celda2)));
        totalRow2.setText(String.valueOf(df.format(celda3 + celda4)));
        totalRowCol.setText(String.valueOf(df.format(celda1 + celda2 + celda3 + celda4)));
    }

    /**
     * Shows column one's total, its share of n, the first-column share within each row
     * (celda1/row1, celda3/row2), the ratio of those two shares, and the cross product
     * celda1*celda4/(celda3*celda2). With 10, 20, 5, 65 that is 15, 0.15, 0.333, 0.071, 4.667 and
     * 6.5. Double division never throws, so a zero denominator shows df's infinity or NaN symbol
     * instead of an error.
     */
    public void resultadosAsociacion(){
        recogerInfo();
        lab1.setText(R.string.labAsoc1);
        lab2.setText(R.string.labAsoc2);
        lab3.setText(R.string.labAsoc3);
        lab4.setText(R.string.labAsoc4);
        lab5.setText(R.string.labAsoc5);
        lab6.setText(R.string.labAsoc6);


        resp1.setText(String.valueOf(df.format(celda1 + celda3)));
        resp2.setText(String.valueOf(df.format((celda1 + celda3) / (celda1 + celda2 + celda3 + celda4))));
        resp3.setText(String.valueOf(df.format(celda1 / (celda1 + celda2))));
        resp4.setText(String.valueOf(df.format(celda3 / (celda3 + celda4))));
        resp5.setText(String.valueOf(df.format((celda1 / (celda1 + celda2)) / (celda3 / (celda3 + celda4)))));
        resp6.setText(String.valueOf(df.format((celda1 * celda4 / (celda3 * celda2)))));

        descripcion.setVisibility(View.VISIBLE);
        descripcion.setText("Si Riesgo relativo < 1, es un factor protector. " +
                "\nSi Riesgo relativo = 1, no existe asociación. " +
                "\nSi Riesgo relativo > 1, asociación positiva.");


    }

    /**
     * Shares taken down the columns (celda1/col1, celda4/col2), across the rows (celda1/row1,
     * celda4/row2), and for the diagonal over n. With 10, 20, 5, 65 the results are 0.667, 0.765,
     * 0.333, 0.929 and 0.75.
     */
    public void resultadosDiagnostico(){
        recogerInfo();
        lab1.setText(R.string.labDiag1);
        lab2.setText(R.string.labDiag2);
        lab3.setText(R.string.labDiag3);
        lab4.setText(R.string.labDiag4);
        lab5.setText(R.string.labDiag5);

        resp1.setText(String.valueOf(df.format(celda1 / (celda1 + celda3))));
        resp2.setText(String.valueOf(df.format(celda4 / (celda2 + celda4))));
        resp3.setText(String.valueOf(df.format(celda1 / (celda1 + celda2))));
        resp4.setText(String.valueOf(df.format(celda4 / (celda3 + celda4))));
        resp5.setText(String.valueOf(df.format((celda1 + celda4) / (celda1 + celda2 + celda3 + celda4))));

        // Only rows 6 to 8 are hidden, so rows 9 to 11 stay visible after mostrarResultados shows
        // them, holding whatever text the layout gave them.
        lab6.setVisibility(View.INVISIBLE);
        lab7.setVisibility(View.INVISIBLE);
        lab8.setVisibility(View.INVISIBLE);
        resp6.setVisibility(View.INVISIBLE);
        resp7.setVisibility(View.INVISIBLE);
        resp8.setVisibility(View.INVISIBLE);

        descripcion.setVisibility(View.VISIBLE);
        // The string resource contains markup, which Html.fromHtml turns into styled text before
        // it is shown.
        descripcion.setText(Html.fromHtml(getString(R.string.diag_desc)));

    }

    /**
     * Computes kappa: observed agreement po is the diagonal share, pc is agreement expected by
     * chance, and k = (po - pc) / (1 - pc). Only resp2, resp4 and resp5 are written, so resp1 and
     * resp3 keep whatever text they held before.
     */
    public void resultadosConcordancia() {
        recogerInfo();
        lab1.setText(R.string.labConc1);
        lab2.setText(R.string.labConc2);
        lab3.setText(R.string.labConc3);
        lab4.setText(R.string.labConc4);
        lab5.setText(R.string.labConc5);

        double n = celda1 + celda2 + celda3 + celda4;
        // Example with 10, 20, 5, 65: po = 75/100 = 0.75. For pc, 0.3*0.15 + 0.7*0.85 = 0.045 +
        // 0.595 = 0.64.
        double po = (celda1 + celda4) / n;
        //concordancia esperada por azar: producto de las proporciones marginales de "si" mas el de las de "no"
        double pc = ((celda1 + celda2) / n * ((celda1 + celda3) / n)) +
                ((celda2 + celda4) / n * ((celda3 + celda4) / n));

        // Continuing the example, k = 0.11/0.36 ≈ 0.306. When pc is 1, for instance when only
        // celda1 is non-zero, this becomes 0/0 and df prints its NaN symbol.
        double k = (po - pc) / (1 - pc);

        resp2.setText(String.valueOf(df.format(k)));
        resp4.setText(String.valueOf(df.format(po)));
        resp5.setText(String.valueOf(df.format(pc)));

        lab7.setVisibility(View.INVISIBLE);
        lab8.setVisibility(View.INVISIBLE);
        resp6.setVisibility(View.INVISIBLE);
        resp7.setVisibility(View.INVISIBLE);
        resp8.setVisibility(View.INVISIBLE);

        descripcion.setVisibility(View.VISIBLE);
        descripcion.setText(R.string.conc_desc);

    }

    /**
     * Repeats the two row totals and the two column totals as results, in that order. Rows 5 to 8
     * are hidden because this kind has only four figures.
     */
    public void resultadosProbabilidades(){
        recogerInfo();
        lab1.setText(R.string.labProb1);
        lab2.setText(R.string.labProb2);
        lab3.setText(R.string.labProb3);
        lab4.setText(R.string.labProb4);

        resp1.setText(String.valueOf(df.format(celda1 + celda2)));
        resp2.setText(String.valueOf(df.format(celda3 + celda4)));
        resp3.setText(String.valueOf(df.format(celda1 + celda3)));
        resp4.setText(String.valueOf(df.format(celda2 + celda4)));

        lab5.setVisibility(View.INVISIBLE);
        lab6.setVisibility(View.INVISIBLE);
        lab7.setVisibility(View.INVISIBLE);
        lab8.setVisibility(View.INVISIBLE);

        resp5.setVisibility(View.INVISIBLE);
        resp6.setVisibility(View.INVISIBLE);
        resp7.setVisibility(View.INVISIBLE);
        resp8.setVisibility(View.INVISIBLE);


        descripcion.setVisibility(View.VISIBLE);
        descripcion.setText(Html.fromHtml(getString(R.string.prob_desc)));
    }

    /**
     * Sets all eleven labels, but only resp2 (a fixed "¿?") and resp3 to resp6 get values here.
     * The expected counts follow cell order: resp3 is cell one, resp4 cell two (column two with
     * row one), resp5 cell three and resp6 cell four.
     */
    public void resultadosJi() {
        recogerInfo();
        lab1.setText(R.string.labJi1);
        lab2.setText(R.string.labJi2);
        lab3.setText(R.string.labJi3);
        lab4.setText(R.string.labJi4);
        lab5.setText(R.string.labJi5);
        lab6.setText(R.string.labJi6);
        lab7.setText(R.string.labJi7);
        lab8.setText(R.string.labJi8);
        lab9.setText(R.string.labJi9);
        lab10.setText(R.string.labJi10);
        lab11.setText(R.string.labJi11);

        resp2.setText(String.valueOf("¿?"));
        // Row total times column total over n, one per cell, so the four add up to n. With cells
        // 10, 20, 5, 65, (15*30)/100 = 4.5, then 25.5, 10.5 and 59.5.
        resp3.setText(String.valueOf(df.format(((celda1 + celda3) * (celda1 + celda2)) / (celda1 + celda2 + celda3 + celda4))));
        resp4.setText(String.valueOf(df.format(((celda2 + celda4) * (celda1 + celda2)) / (celda1 + celda2 + celda3 + celda4))));
        resp5.setText(String.valueOf(df.format(((celda1 + celda3) * (celda3 + celda4)) / (celda1 + celda2 + celda3 + celda4))));
        resp6.setText(String.valueOf(df.format(((celda2 + celda4) * (celda3 + celda4)) / (celda1 + celda2 + celda3 + celda4))));

    }

    /**
     * The five heading methods below each set the title and the row and column headings for one
     * kind. Each is called once, from inicializarComponentes. The spaces padded around the short
     * yes/no texts widen those column headings.
     */
    public void asociacion() {
        titulo.setText(R.string.tab_titu_aso);
        titTabla.setText(R.string.tab_enfer);
        titRow.setText(R.string.tab_expo);
        titRow1.setText(R.string.tab_pres);
        titRow2.setText(R.string.tab_aus);
        titCol1.setText("   " + getResources().getString(R.string.tab_si) + "   ");
        titCol2.setText("   " + getResources().getString(R.string.tab_no) + "   ");
    }

    public void diagnosticas() {
        titulo.setText(R.string.tab_titu_prue);
        titTabla.setText(R.string.tab_diag);
        titRow.setText(R.string.tab_dx);
        titRow1.setText(R.string.tab_posa);
        titRow2.setText(R.string.tab_nega);
        titCol1.setText(R.string.tab_poso);
        titCol2.setText(R.string.tab_nego);
    }

    public void concordancia() {
        titulo.setText(R.string.tab_titu_conc);
        titTabla.setText(R.string.tab_eval1);
        titRow.setText(R.string.tab_eval2);
        titRow1.setText(R.string.tab_si);
        titRow2.setText(R.string.tab_no);
        titCol1.setText("   " + getResources().getString(R.string.si) + "   ");
        titCol2.setText("   " + getResources().getString(R.string.no) + "   ");
    }

    public void probabilidades() {
        titulo.setText(R.string.tab_titu_prob);
        titTabla.setText(R.string.tab_enfer);
        titRow.setText(R.string.tab_sexo);
        titRow1.setText(R.string.tab_hom);
        titRow2.setText(R.string.tab_muj);
        titCol1.setText(R.string.tab_presenB);
        titCol2.setText(R.string.tab_ausenB);

        // Gives the total cells and the two "total" heading cells a white background, and empties
        // the heading texts. recogerInfo still writes the sums into totalRow1 and the other total
        // cells.
        totalRowCol.setBackground(getDrawable(R.color.blanco));
        colTotal.setBackground(getDrawable(R.color.blanco));
        colTotal.setText("");
        rowTotal.setBackground(getDrawable(R.color.blanco));
        rowTotal.setText("");
        totalRow1.setBackground(getDrawable(R.color.blanco));
        totalRow2.setBackground(getDrawable(R.color.blanco));
        totalCol2.setBackground(getDrawable(R.color.blanco));
        totalCol1.setBackground(getDrawable(R.color.blanco));
    }

    public void ji() {
        titulo.setText(R.string.tab_titu_ji);
        titTabla.setText(R.string.tab_enfer);
        titRow.setText(R.string.tab_expo);
        titRow1.setText(R.string.tab_expu);
        titRow2.setText(R.string.tab_no_expu);
        titCol1.setText("   " + getResources().getString(R.string.tab_si) + "   ");
        titCol2.setText("   " + getResources().getString(R.string.tab_no) + "   ");
    }
    //SABER EL TIPO DE TABLA Y MOSTRAR LA FORMA CORRESPONDIENTE Y LOS RESULTADOS
    public void mostrarResultados(View vista) {

        // Results are computed only when all four fields hold numbers; an empty field or one that
        // is not a number (such as a lone ".") shows the campos message. Any tabla value not listed
        // does nothing and shows no message. What refrecar hid shows again; each kind then hides
        // the rows it does not use.
        if ((!val1.getText().toString().isEmpty()) && (!val2.getText().toString().isEmpty()) && (!val3.getText().toString().isEmpty()) && (!val4.getText().toString().isEmpty())) {
            // Parsing happens here, before anything is made visible, so a bad number leaves the
            // screen as it was. The chosen resultados method then parses a second time, which
            // succeeds because the text has not changed.
            try {
                recogerInfo();
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), R.string.campos, Toast.LENGTH_LONG).show();
                return;
            }
            // refrescar is in this list so the clear button comes back. Every kind then hides its
            // own unused rows after this loop has shown them all.
            for (View v : new View[]{lab1, lab2, lab3, lab4, lab5, lab6, lab7, lab8, lab9, lab10, lab11, resp1, resp2,
                    resp3, resp4, resp5, resp6, resp7, resp8, resp9, resp10, resp11, refrescar}) {
                v.setVisibility(View.VISIBLE);
            }
            if (tabla != null) {
                // The case strings must match the intent extra exactly, including case. They are
                // the same five keys that inicializarComponentes uses for the headings.
                switch (tabla) {
                    case "Asociacion":
                        resultadosAsociacion();
                        break;
                    case "Diagnosticas":
                        resultadosDiagnostico();
                        break;
                    case "Concordancia":
                        resultadosConcordancia();
                        break;
                    case "Probabilidades":
                        resultadosProbabilidades();
                        break;
                    case "Ji":
                        resultadosJi();
                        break;
                }
            }

        } else {
            Toast.makeText(getApplicationContext(), R.string.campos, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Must run after setContentView, because findViewById only searches the layout already set.
     * Without it every view field would be null and the first use would throw.
     */
    public void inicializarComponentes() {

        // Keeps at most three decimals and drops trailing zeros: 1/3 prints as "0.333" and 2.0 as
        // "2". The decimal separator follows the device locale.
        df = new DecimalFormat("#.###");

        titTabla = findViewById(R.id.titTable);
        titRow = findViewById(R.id.titRow);
        titRow1 = findViewById(R.id.titRow1);
        titRow2 = findViewById(R.id.titRow2);
        titCol1 = findViewById(R.id.titCol1);
        titCol2 = findViewById(R.id.titCol2);

        totalRow1 = findViewById(R.id.totalRow1);
        totalRow2 = findViewById(R.id.totalRow2);

        totalCol1 = findViewById(R.id.totalCol1);
        totalCol2 = findViewById(R.id.totalCol2);

        totalRowCol = findViewById(R.id.totalRowCol);

        colTotal = findViewById(R.id.colTotal);
        rowTotal = findViewById(R.id.rowTotal);

        val1 = findViewById(R.id.val1);
        val2 = findViewById(R.id.val2);
        val3 = findViewById(R.id.val3);
        val4 = findViewById(R.id.val4);

        lab1 = findViewById(R.id.lab1);
        lab2 = findViewById(R.id.lab2);
        lab3 = findViewById(R.id.lab3);
        lab4 = findViewById(R.id.lab4);
        lab5 = findViewById(R.id.lab5);
        lab6 = findViewById(R.id.lab6);
        lab7 = findViewById(R.id.lab7);
        lab8 = findViewById(R.id.lab8);
        lab9 = findViewById(R.id.lab9);
        lab10 = findViewById(R.id.lab10);
        lab11 = findViewById(R.id.lab11);

        resp1 = findViewById(R.id.resp1);
        resp2 = findViewById(R.id.resp2);
        resp3 = findViewById(R.id.resp3);
        resp4 = findViewById(R.id.resp4);
        resp5 = findViewById(R.id.resp5);
        resp6 = findViewById(R.id.resp6);
        resp7 = findViewById(R.id.resp7);
        resp8 = findViewById(R.id.resp8);
        resp9 = findViewById(R.id.resp9);
        resp10 = findViewById(R.id.resp10);
        resp11 = findViewById(R.id.resp11);

        descripcion = findViewById(R.id.descripcion);

        titulo = findViewById(R.id.titulo);

        refrescar = findViewById(R.id.refrescar);

        // A null or unlisted tabla leaves the headings exactly as the layout defines them.
        if (tabla != null) {
            switch (tabla) {
                case "Asociacion":
                    asociacion();
                    break;
                case "Diagnosticas":
                    diagnosticas();
                    break;
                case "Concordancia":
                    concordancia();
                    break;
                case "Probabilidades":
                    probabilidades();
                    break;
                case "Ji":
                    ji();
                    break;
            }
        }
    }



    /**
     * Clears the inputs, the cached cells and the totals, and hides every label, result, the
     * description and this button, until mostrarResultados shows them again. The header texts set
     * for the table kind stay as they are.
     */
    public void refrecar(View vista) {

        // Zeroing the cells does not affect later results, because each calculation parses the
        // text boxes again. It only clears the values kept between presses.
        celda1 = 0;
        val1.setText("");
        celda2 = 0;
        val2.setText("");
        celda3 = 0;
        val3.setText("");
        celda4 = 0;
        val4.setText("");

        totalCol1.setText("");
        totalCol2.setText("");
        totalRow1.setText("");
        totalRow2.setText("");
        totalRowCol.setText("");


        // INVISIBLE keeps each view's space in the layout, so the table does not shift when rows
        // are hidden and shown again. GONE would remove that space.
        lab1.setVisibility(View.INVISIBLE);
        lab2.setVisibility(View.INVISIBLE);
        lab3.setVisibility(View.INVISIBLE);
        lab4.setVisibility(View.INVISIBLE);
        lab5.setVisibility(View.INVISIBLE);
        lab6.setVisibility(View.INVISIBLE);
        lab7.setVisibility(View.INVISIBLE);
        lab8.setVisibility(View.INVISIBLE);
        lab9.setVisibility(View.INVISIBLE);
        lab10.setVisibility(View.INVISIBLE);
        lab11.setVisibility(View.INVISIBLE);

        resp1.setVisibility(View.INVISIBLE);
        resp2.setVisibility(View.INVISIBLE);
        resp3.setVisibility(View.INVISIBLE);
        resp4.setVisibility(View.INVISIBLE);
        resp5.setVisibility(View.INVISIBLE);
        resp6.setVisibility(View.INVISIBLE);
        resp7.setVisibility(View.INVISIBLE);
        resp8.setVisibility(View.INVISIBLE);
        resp9.setVisibility(View.INVISIBLE);
        resp10.setVisibility(View.INVISIBLE);
        resp11.setVisibility(View.INVISIBLE);

        descripcion.setVisibility(View.INVISIBLE);

        refrescar.setVisibility(View.INVISIBLE);


    }

}

/*
 * Pans and zooms the image through a matrix that each touch gesture adds onto. One finger moves
 * the image by how far the pointer has moved since the last event. Two fingers scale it, around
 * their midpoint, by the ratio of the new distance between them to the last one. The last position
 * (x, y) and the last distance (distancia) carry state between events, so a drag needs a down
 * event first to set its starting point.
 */
package co.edu.valvofen.epidemiologyapp.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView que se amplía al pellizcar con dos dedos y se desplaza al arrastrar con uno, a través
 * de su matriz de imagen.
 */
public class TouchImageView extends ImageView {

    private final Matrix matriz = new Matrix();
    private float x, y, distancia;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only with the MATRIX scale type does the matrix passed to setImageMatrix decide where
        // the image is drawn.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                distancia = distancia(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // El dedo que queda sigue el arrastre desde donde está.
                int queda = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(queda);
                y = event.getY(queda);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float nueva = distancia(event);
                    // distancia is zero until a second finger has come down, which keeps this from
                    // dividing by zero. Example: fingers 100 apart that spread to 200 scale the
                    // image by 2.
                    if (distancia > 0) {
                        matriz.postScale(nueva / distancia, nueva / distancia,
                                (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    distancia = nueva;
                } else {
                    // postTranslate adds onto the earlier scale and translation, so gestures build
                    // on each other.
                    matriz.postTranslate(event.getX() - x, event.getY() - y);
                    x = event.getX();
                    y = event.getY();
                }
                setImageMatrix(matriz);
                break;
        }
        // Returning true consumes every event, so the view keeps getting the rest of each gesture.
        return true;
    }

    private float distancia(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}

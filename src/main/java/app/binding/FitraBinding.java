package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the Zakat al-Fitra screen (activity_fitra), under the names FitraActivity reads:
 * E to I the spinners (F food price), J to a0 and d0 to i0 texts, b0 dollar price, c0 people count,
 * j0 price and k0 unit size inputs.
 */
public abstract class FitraBinding extends ViewDataBinding {

    public final Spinner E;
    public final Spinner F;
    public final Spinner G;
    public final Spinner H;
    public final Spinner I;
    public final TextView J;
    public final TextView K;
    public final TextView L;
    public final TextView M;
    public final TextView N;
    public final TextView O;
    public final TextView P;
    public final TextView Q;
    public final TextView R;
    public final TextView S;
    public final TextView T;
    public final TextView U;
    public final TextView V;
    public final TextView W;
    public final TextView X;
    public final TextView Y;
    public final TextView Z;
    public final TextView a0;
    public final EditText b0;
    public final EditText c0;
    public final TextView d0;
    public final TextView e0;
    public final TextView f0;
    public final TextView g0;
    public final TextView h0;
    public final TextView i0;
    public final EditText j0;
    public final EditText k0;
    // FitraFocusListener's names for the four inputs.
    public final EditText txtDollarPrice;
    public final EditText txtPeopleCount;
    public final EditText txtPrice;
    public final EditText txtUnitSize;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public FitraBinding(View root,
            Spinner E,
            Spinner F,
            Spinner G,
            Spinner H,
            Spinner I,
            TextView J,
            TextView K,
            TextView L,
            TextView M,
            TextView N,
            TextView O,
            TextView P,
            TextView Q,
            TextView R,
            TextView S,
            TextView T,
            TextView U,
            TextView V,
            TextView W,
            TextView X,
            TextView Y,
            TextView Z,
            TextView a0,
            EditText b0,
            EditText c0,
            TextView d0,
            TextView e0,
            TextView f0,
            TextView g0,
            TextView h0,
            TextView i0,
            EditText j0,
            EditText k0) {
        super(null, root, 0);
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.O = O;
        this.P = P;
        this.Q = Q;
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
        this.V = V;
        this.W = W;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
        this.a0 = a0;
        this.b0 = b0;
        this.c0 = c0;
        this.d0 = d0;
        this.e0 = e0;
        this.f0 = f0;
        this.g0 = g0;
        this.h0 = h0;
        this.i0 = i0;
        this.j0 = j0;
        this.k0 = k0;
        this.txtDollarPrice = b0;
        this.txtPeopleCount = c0;
        this.txtPrice = j0;
        this.txtUnitSize = k0;
    }
}

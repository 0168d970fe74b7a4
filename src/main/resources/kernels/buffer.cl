/* Buffer kernels over a width x height grid of values. */
#ifdef BUFFER_INT
typedef int value_t;
#else
typedef float value_t;
#endif

__kernel void copyBuffer(int w, int h, __global const value_t* in, __global value_t* out) {
    int i = get_global_id(0);
    if (i < w * h) {
        out[i] = in[i];
    }
}

__kernel void invertBuffer(int w, int h, __global const value_t* in, __global value_t* out) {
    int i = get_global_id(0);
    if (i < w * h) {
        out[i] = -in[i];
    }
}

/* Sum of the 3x3 neighbourhood inside the grid. */
__kernel void boxBlur(int w, int h, __global const value_t* in, __global value_t* out) {
    int i = get_global_id(0);
    if (i >= w * h) {
        return;
    }
    int x = i % w;
    int y = i / w;
    value_t sum = 0;
    for (int dy = -1; dy <= 1; dy++) {
        for (int dx = -1; dx <= 1; dx++) {
            int xx = x + dx;
            int yy = y + dy;
            if (xx >= 0 && xx < w && yy >= 0 && yy < h) {
                sum += in[xx + yy * w];
            }
        }
    }
    out[i] = sum;
}

/* Fill kernels. */
#ifdef FILL_INT
typedef int value_t;
#else
typedef float value_t;
#endif

__kernel void fillValue(value_t value, __global value_t* buffer) {
    buffer[get_global_id(0)] = value;
}

/* Sets the first value only. */
__kernel void setValue(value_t value, __global value_t* buffer) {
    if (get_global_id(0) == 0) {
        buffer[0] = value;
    }
}

__kernel void clearBuffer(__global value_t* buffer) {
    buffer[get_global_id(0)] = 0;
}

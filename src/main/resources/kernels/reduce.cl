/* Sum reduction: each work group sums its part into one value. */
#ifdef REDUCE_INT
typedef int value_t;
#else
typedef float value_t;
#endif

__kernel void initValues(value_t value, __global value_t* buffer) {
    buffer[get_global_id(0)] = value;
}

__kernel void reduceSum(__global const value_t* in, __global value_t* out, __local value_t* scratch) {
    int local_id = get_local_id(0);
    int size = get_local_size(0);
    scratch[local_id] = in[get_global_id(0)];
    barrier(CLK_LOCAL_MEM_FENCE);
    for (int step = size / 2; step > 0; step /= 2) {
        if (local_id < step) {
            scratch[local_id] += scratch[local_id + step];
        }
        barrier(CLK_LOCAL_MEM_FENCE);
    }
    if (local_id == 0) {
        out[get_group_id(0)] = scratch[0];
    }
}

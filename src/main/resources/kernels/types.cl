/* Types of the color map kernels. */

/* Collider type of a sphere: four parameters, centre x, y, z and radius. */
#define COLLIDER_SPHERE 0xD50

/* Collider type of an axis-aligned box: six parameters, min x, y, z and max x, y, z. */
#define COLLIDER_BOX 0xB0C

/* A point of the map, its view direction and the distance found along it (28 bytes). */
typedef struct {
    float px, py, pz;
    float dx, dy, dz;
    float t;
} PointData;

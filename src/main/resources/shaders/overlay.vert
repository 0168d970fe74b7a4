// Textured overlay on a model layer: passes the texture coordinates and the normal in eye space.
varying vec2 texCoord;
varying vec3 normal;

void main() {
    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
    texCoord = gl_MultiTexCoord0.st;
    normal = normalize(gl_NormalMatrix * gl_Normal);
}

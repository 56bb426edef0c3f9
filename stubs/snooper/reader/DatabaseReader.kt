// Stand-in for AndroidSnooper's database settings (the HTTP/database inspector is not served here),
// under the R8 name app/database/DatabaseOpener holds it by.
package reader

interface DatabaseReader

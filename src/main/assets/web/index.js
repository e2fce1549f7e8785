// The shared map's page script. The page holds res/raw/world_low: one block per country, its id "Code_<iso>".
// Once the page has loaded the app calls updateFromAndroid("Code_FR:#af52deff,Code_IT:#af52deff"): each listed
// country's block takes its colour (#rrggbbaa). In night mode the app calls setDark() first.
function updateFromAndroid(list) {
    var entries = list ? list.split(",") : [];
    for (var i = 0; i < entries.length; i++) {
        var pair = entries[i].split(":");
        var shape = document.getElementById(pair[0]);
        if (shape) {
            shape.style.fill = pair[1];
        }
    }
}

function setDark() {
    document.body.style.background = "#000000";
}
